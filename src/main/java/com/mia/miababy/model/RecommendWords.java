package com.mia.miababy.model;

public class RecommendWords {

    /**
     * type可以有4种类型, koubei , knowledge , topic , user 对应依次循环默认显示
     */
    public String type;//不可为空
    public String jump_url;//不可为空
    public String keywords;//不可为空
    private String[] tab = {"koubei", "knowledge", "topic", "user"};

    public boolean isTopic() {
        return "topic".equalsIgnoreCase(type);
    }

    /**
     * Cycles the four kinds by index: index 5 checks "knowledge". A negative index throws.
     * Matching is case-sensitive here, unlike isTopic.
     */
    public boolean isRightType(int index) {
        return tab[index % 4].equals(this.type);
    }

}
