/*
 * Holds nine independent String values, one per field, each with a getter and setter and each null
 * until set. No value is checked or tied to another, so more than one can be filled at once.
 */
package com.gartedor.maozhang.model.caselist;

public class CollectPhoneStatus {
    /**
     * Several names end in jieting; compare the whole name, not the ending, when mapping a value
     * to a field.
     */
    private String zhengchangjieting;
    private String wurenjieting;
    private String guanji;
    private String mangxian;
    private String chuanzhenji;
    private String wuxiaoyin;
    private String jujuejieting;
    private String zanshiwufajietong;
    private String tingjikonghao;

    /**
     * The accessor pairs are listed in an order unrelated to the field order above, so look them
     * up by name.
     */
    public String getTingjikonghao() {
        return tingjikonghao;
    }

    public void setTingjikonghao(String tingjikonghao) {
        this.tingjikonghao = tingjikonghao;
    }

    public String getZanshiwufajietong() {
        return zanshiwufajietong;
    }

    public void setZanshiwufajietong(String zanshiwufajietong) {
        this.zanshiwufajietong = zanshiwufajietong;
    }

    public String getZhengchangjieting() {
        return zhengchangjieting;
    }

    public void setZhengchangjieting(String zhengchangjieting) {
        this.zhengchangjieting = zhengchangjieting;
    }

    public String getWuxiaoyin() {
        return wuxiaoyin;
    }

    public void setWuxiaoyin(String wuxiaoyin) {
        this.wuxiaoyin = wuxiaoyin;
    }

    public String getChuanzhenji() {
        return chuanzhenji;
    }

    public void setChuanzhenji(String chuanzhenji) {
        this.chuanzhenji = chuanzhenji;
    }

    public String getMangxian() {
        return mangxian;
    }

    public void setMangxian(String mangxian) {
        this.mangxian = mangxian;
    }

    public String getGuanji() {
        return guanji;
    }

    public void setGuanji(String guanji) {
        this.guanji = guanji;
    }

    public String getJujuejieting() {
        return jujuejieting;
    }

    public void setJujuejieting(String jujuejieting) {
        this.jujuejieting = jujuejieting;
    }

    public String getWurenjieting() {
        return wurenjieting;
    }

    public void setWurenjieting(String wurenjieting) {
        this.wurenjieting = wurenjieting;
    }
}
