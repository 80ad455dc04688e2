/*
 * One evaluation point's satisfaction tally: three totals plus per-day DetailsBean rows, all
 * exposed through getters only.
 */
package com.velviro.evaluatecleaing.bean;

import java.util.List;

/**
 * 评价点某月的评价统计（满意/一般/不满意）及每日明细
 */
public class CleanPointLogBean {

    private int totalPerfectNum;//满意
    private int totalGreatNum;//一般
    private int totalGoodNum;//不满意
    /**
     * Nothing here sets a default, so details is null unless it was filled.
     */
    private List<DetailsBean> details;

    public int getTotalPerfectNum() {
        return totalPerfectNum;
    }

    public int getTotalGreatNum() {
        return totalGreatNum;
    }

    public int getTotalGoodNum() {
        return totalGoodNum;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    /**
     * One day's counts, using the same three-way mapping as the totals. CleanPointLogAdapter
     * renders one of these per row.
     */
    public static class DetailsBean {
        private String date;//日期 yyyy-MM-dd
        private int perfectNum;
        private int greatNum;
        private int goodNum;

        public String getDate() {
            return date;
        }

        public int getPerfectNum() {
            return perfectNum;
        }

        public int getGreatNum() {
            return greatNum;
        }

        public int getGoodNum() {
            return goodNum;
        }
    }
}
