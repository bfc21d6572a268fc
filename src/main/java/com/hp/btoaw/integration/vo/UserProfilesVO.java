/*
 * Wire list of users, filled either by JAXB through the no-argument constructor or from
 * UserProfile objects.
 */
package com.hp.btoaw.integration.vo;

import com.hp.btoaw.integration.data.UserProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class UserProfilesVO {
    private List<UserProfileVO> userProfilesVO;

    /**
     * Leaves the list null; MiniAppServerTest expects this for unknown services and for null
     * contexts.
     */
    public UserProfilesVO() {
    }

    /**
     * Copies the user name of each profile, in iteration order.
     */
    public UserProfilesVO(Collection<UserProfile> userProfiles) {
        // Empty profiles give an empty list, and a null collection throws in the loop.
        userProfilesVO = new ArrayList<UserProfileVO>();
        for (UserProfile userProfile : userProfiles) {
            UserProfileVO userProfileVO = new UserProfileVO();
            userProfileVO.setUserName(userProfile.getUserName());
            userProfilesVO.add(userProfileVO);
        }
    }

    public List<UserProfileVO> getUserProfilesVO() {
        return userProfilesVO;
    }

    public void setUserProfilesVO(List<UserProfileVO> userProfilesVO) {
        this.userProfilesVO = userProfilesVO;
    }
}
