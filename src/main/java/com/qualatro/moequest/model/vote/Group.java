/*
 * Plain holder for a group's id and display name, both strings, with a getter and setter for each.
 */
package com.qualatro.moequest.model.vote;

public class Group {

    private String groupid;
    private String groupname;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }
}
