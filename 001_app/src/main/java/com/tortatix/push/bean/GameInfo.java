/*
 * Value object for a user id, a role id and a server id, built through its nested Builder. equals
 * and hashCode both use all three fields, so two instances match exactly when the fields match.
 * The setters change those fields, so an instance changed after it is placed in a hash set or map
 * may no longer be found there.
 */
package com.tortatix.push.bean;

public class GameInfo {

    private String userId;

    private String roleId;

    private int  serverId;

    private GameInfo(){

    }

    /**
     * Copies the builder's current values, so later changes to the builder do not reach this
     * instance; a null builder throws NullPointerException.
     */
    public GameInfo(Builder builder){
        userId = builder.userId;
        serverId = builder.serverId;
        roleId = builder.roleId;
    }

    /**
     * Fields are public and can be set directly or through the chained setters; unset fields give
     * null strings and server id 0, and each build call returns a new instance.
     */
    public static final class Builder{

        public String userId;
        public String roleId;
        public int serverId;

        public GameInfo build(){
            return new GameInfo(this);
        }


        public Builder() {
        }

        public Builder(String userId, String roleId, int serverId) {
            this.userId = userId;
            this.roleId = roleId;
            this.serverId = serverId;
        }

        public Builder setRoleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public Builder setServerId(int serverId) {
            this.serverId = serverId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }


    public String getRoleId() {
        return roleId;
    }

    public int getServerId() {
        return serverId;
    }

    public String getUserId() {
        return userId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing getClass means an instance of a subclass is never equal to a plain GameInfo.
        if (getClass() != obj.getClass())
            return false;
        GameInfo other = (GameInfo) obj;
        if (serverId != other.serverId)
            return false;
        // String fields are compared null-safely: two nulls count as equal, and one null against a
        // value does not.
        if (userId == null) {
            if (other.userId != null)
                return false;
        } else if (!userId.equals(other.userId))
            return false;
        if (roleId == null) {
            if (other.roleId != null)
                return false;
        } else if (!roleId.equals(other.roleId))
            return false;
        return true;
    }

    /**
     * Mixes the same three fields that equals compares. For serverId 5 with both strings null:
     * 31*1+5=36, then 31*36+0=1116, then 31*1116+0=34596. Overflow wraps around silently.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + serverId;
        result = prime * result + ((userId == null) ? 0 : userId.hashCode());
        result = prime * result + ((roleId == null) ? 0 : roleId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "GameInfo{" +
                "userId='" + userId + '\'' +
                ", roleId='" + roleId + '\'' +
                ", serverId=" + serverId +
                '}';
    }

}
