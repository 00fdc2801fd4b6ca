/*
 * Mutable holder for one group entry in an address list: numeric id, member count, image URL,
 * huanxinid string, name, admin flag, mName and a classType code. Every field is private and is
 * reached only through a plain getter and setter with no validation. Numbers therefore read as 0
 * and strings as null until a setter writes a value.
 */
package com.pelvizo.mainlibrary.dataModelSet;

public class AddressListMyClassModel2 {

    private int classId;
    private int userCount;
    private String imageUrl;
    private String huanxinid;
    private String className;
    private int isAdmin;
    private String mName;
    private int classType;//1 企业群 2 班级群

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getHuanxinid() {
        return huanxinid;
    }

    public void setHuanxinid(String huanxinid) {
        this.huanxinid = huanxinid;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * The accessor pair is spelt getMName/setMName, so bean-style introspection reports the
     * property as MName, not mName.
     */
    public String getMName() {
        return mName;
    }

    public void setMName(String MName) {
        this.mName = MName;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }
}
