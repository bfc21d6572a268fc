/*
 * Wire form of one user, carrying only the user name that UserProfilesVO copies from a
 * UserProfile.
 */
package com.hp.btoaw.integration.vo;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class UserProfileVO {
    private String userName;

    public UserProfileVO() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
