/*
 * Converts a DataSourceProvider into a DataSourceProviderVO for the REST layer. It copies the
 * provider's name and turns its configuration list and its test parameter list into
 * ConfigPropertyVO lists, both through the same per-property conversion.
 */
package com.hp.btoaw.integration.service.rest;

import com.hp.btoaw.integration.config.ConfigProperty;
import com.hp.btoaw.integration.service.provider.DataSourceProvider;
import com.hp.btoaw.integration.vo.ConfigPropertyVO;
import com.hp.btoaw.integration.vo.DataSourceProviderVO;

import java.util.LinkedList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class VOConverter {
	
	public DataSourceProviderVO convert(DataSourceProvider dataSourceProvider) {
		DataSourceProviderVO dataSourceProviderVO = new DataSourceProviderVO();
		String dataSourceName = dataSourceProvider.getDataSourceName();
		List<ConfigPropertyVO> configPropertyVOs = convert(dataSourceProvider.getDataSourceConfiguration());
		List<ConfigPropertyVO> testPropertyVOs = convert(dataSourceProvider.getTestParameters());
		dataSourceProviderVO.setDataSourceName(dataSourceName);
		dataSourceProviderVO.setConfigProperties(configPropertyVOs);
		dataSourceProviderVO.setTestProperties(testPropertyVOs);
		return dataSourceProviderVO;
	}
	

	/**
	 * Keeps the input order, and an empty list yields an empty list. A null list is not guarded,
	 * so the loop would throw.
	 */
	private List<ConfigPropertyVO> convert(List<ConfigProperty> properties) {
		List<ConfigPropertyVO> configPropertyVOs = new LinkedList<ConfigPropertyVO>();
	    for (ConfigProperty configProperty: properties){
	    	ConfigPropertyVO configPropertyVO = convert(configProperty);
	    	configPropertyVOs.add(configPropertyVO);
	    }
		return configPropertyVOs;
	}


	private ConfigPropertyVO convert(ConfigProperty configProperty) {
		ConfigPropertyVO configPropertyVO = new ConfigPropertyVO();
		String name = configProperty.getName();
		String type = configProperty.getType();
		// A null value becomes an empty string, and any other value is sent through its toString,
		// so an Integer 8080 becomes "8080".
		String value = configProperty.getValue() == null ? "" : configProperty.getValue().toString();
		boolean required  = configProperty.isRequired();
		List<String> propValues = configProperty.getPropValues();
		configPropertyVO.setName(name);
		configPropertyVO.setRequired(required);
		configPropertyVO.setType(type);
		configPropertyVO.setValue(value);
		configPropertyVO.setPropValues(propValues);
		return configPropertyVO;
	}



}
