/*
 * Holds fourteen independent String values for a case, one per field, each with a getter and
 * setter and each null until set. Nothing here restricts or validates the strings or requires that
 * only one is filled. The class only stores them; any meaning of the values comes from the code
 * that fills them.
 */
package com.gartedor.maozhang.model.caselist;

public class CollectCaseStatus {
    private String chengnuohuankuan;//承诺还款
    private String qizha;//欺诈
    private String jiufenzhengyi;//纠纷争议
    /**
     * These two names differ only by the br or dsr prefix, as do brklwhkyx and dsrklwhkyx below,
     * so check the prefix when wiring a value to a field.
     */
    private String bryhkyy;
    private String dsryhkyy;
    private String brklwhkyx;
    private String dsrklwhkyx;
    private String kehuhuidian;
    private String shaohougenjin;//稍后跟进
    /**
     * These three share the wsdxgzm ending and differ only in their first letters; match them by
     * full name.
     */
    private String yzjbwsdxgzm;
    private String rywsdxgzm;
    private String swwsdxgzm;
    private String shengmingyijiao;
    private String wufalianxi;//无法联系

    /**
     * Accessors come in a different order from the field declarations, so find a pair by name
     * rather than by position.
     */
    public String getYzjbwsdxgzm() {
        return yzjbwsdxgzm;
    }

    public void setYzjbwsdxgzm(String yzjbwsdxgzm) {
        this.yzjbwsdxgzm = yzjbwsdxgzm;
    }

    public String getDsrklwhkyx() {
        return dsrklwhkyx;
    }

    public void setDsrklwhkyx(String dsrklwhkyx) {
        this.dsrklwhkyx = dsrklwhkyx;
    }

    public String getSwwsdxgzm() {
        return swwsdxgzm;
    }

    public void setSwwsdxgzm(String swwsdxgzm) {
        this.swwsdxgzm = swwsdxgzm;
    }

    public String getWufalianxi() {
        return wufalianxi;
    }

    public void setWufalianxi(String wufalianxi) {
        this.wufalianxi = wufalianxi;
    }

    public String getChengnuohuankuan() {
        return chengnuohuankuan;
    }

    public void setChengnuohuankuan(String chengnuohuankuan) {
        this.chengnuohuankuan = chengnuohuankuan;
    }

    public String getJiufenzhengyi() {
        return jiufenzhengyi;
    }

    public void setJiufenzhengyi(String jiufenzhengyi) {
        this.jiufenzhengyi = jiufenzhengyi;
    }

    public String getBrklwhkyx() {
        return brklwhkyx;
    }

    public void setBrklwhkyx(String brklwhkyx) {
        this.brklwhkyx = brklwhkyx;
    }

    public String getKehuhuidian() {
        return kehuhuidian;
    }

    public void setKehuhuidian(String kehuhuidian) {
        this.kehuhuidian = kehuhuidian;
    }

    public String getShaohougenjin() {
        return shaohougenjin;
    }

    public void setShaohougenjin(String shaohougenjin) {
        this.shaohougenjin = shaohougenjin;
    }

    public String getBryhkyy() {
        return bryhkyy;
    }

    public void setBryhkyy(String bryhkyy) {
        this.bryhkyy = bryhkyy;
    }

    public String getShengmingyijiao() {
        return shengmingyijiao;
    }

    public void setShengmingyijiao(String shengmingyijiao) {
        this.shengmingyijiao = shengmingyijiao;
    }

    public String getRywsdxgzm() {
        return rywsdxgzm;
    }

    public void setRywsdxgzm(String rywsdxgzm) {
        this.rywsdxgzm = rywsdxgzm;
    }

    public String getDsryhkyy() {
        return dsryhkyy;
    }

    public void setDsryhkyy(String dsryhkyy) {
        this.dsryhkyy = dsryhkyy;
    }

    public String getQizha() {
        return qizha;
    }

    public void setQizha(String qizha) {
        this.qizha = qizha;
    }
}
