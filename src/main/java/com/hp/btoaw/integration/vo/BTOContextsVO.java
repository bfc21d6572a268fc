/*
 * Wire wrapper for a list of contexts; the list stays null until set and may hold repeats.
 */
package com.hp.btoaw.integration.vo;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BTOContextsVO {
    private List<BTOContextVO> btoContextsVO;

    public BTOContextsVO() {
    }

    public List<BTOContextVO> getBtoContextsVO() {
        return btoContextsVO;
    }

    public void setBtoContextsVO(List<BTOContextVO> btoContextsVO) {
        this.btoContextsVO = btoContextsVO;
    }
}
