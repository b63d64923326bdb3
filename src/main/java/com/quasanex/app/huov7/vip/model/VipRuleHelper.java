/*
 * Holds a fixed table of VIP rewards for levels 0 to 10 and answers lookups against it. A static
 * initializer builds one VipAddition per level and stores it in vipAdditionMap. Each VipAddition
 * pairs a score with an experience amount for seven actions. The initializer then fills
 * vipScoreAddtionRate with one percentage string per level. Each public static getter checks that
 * the level is in 0..10, fetches that level's VipAddition and returns one field, and returns null
 * for any other level. Both maps are filled once when the class loads, before any getter can run.
 */
package com.quasanex.app.huov7.vip.model;

import java.util.HashMap;
import java.util.Map;

public class VipRuleHelper {
    /**
     * Keyed by level 0 to 10. The getters call a method on the result of get without a null check,
     * so they rely on every key in that range being present.
     */
    public static Map<Integer,VipAddition> vipAdditionMap = new HashMap<>();
    /**
     * Holds display strings such as "240%", not numeric factors, keyed by the same levels as
     * vipAdditionMap.
     */
    public static Map<Integer,String> vipScoreAddtionRate = new HashMap<>();
    static {
        // level0 is an Integer while the other levels are int, but both box to equal Integer keys,
        // so lookups behave the same for every entry. Level 0 earns no experience for any action:
        // every experience argument is 0, and the last one is passed as level0.
        Integer level0 =0;

        //普通会员的经验值和秒玩豆 规定
        VipAddition vipAddition0 =  new VipAddition(level0,20,0,50,0,
                100,0,100,0,50,0,600,0,250,level0);

        //VIP1的经验值和秒玩豆
        int level1 = 1;
        // After the level, the arguments come in score/experience pairs in this order: login,
        // share, answer, first charge, cloud buy, charge100, charge50. For level 1 that gives
        // login 40 score and 24 experience, and charge100 1200 score and 960 experience.
        VipAddition vipAddition1 = new VipAddition(level1,40,24,100,60,200,60,200,120,100,60,
                1200,960,500,240
        );
        //VIP2的经验值和秒玩豆
        int level2 = 2;
        // In this table every score equals the level-0 score times that level's rate string below,
        // e.g. login 20 × 2.1 = 42 and charge100 600 × 2.1 = 1260. The two tables are separate
        // literals, so changing a rate does not change these numbers.
        VipAddition vipAddition2 = new VipAddition(level2,42,26,105,65,210,65,210,130,105,65,
                1260,1040,525,260
        );

        //VIP3的经验值和秒玩豆;
        int level3 = 3;
        VipAddition vipAddition3 = new VipAddition(level3,44,28,110,70,220,70,220,140,110,70,
                1320,1120,550,280
        );

        //VIP4的经验值和秒玩豆;
        int level4 = 4;
        VipAddition vipAddition4 = new VipAddition(level4,46,30,115,75,230,75,230,150,115,75,
                1380,1200,575,300
        );

        //VIP5的经验值和秒玩豆;
        int level5 = 5;
        VipAddition vipAddition5 = new VipAddition(level5,48,32,120,80,240,80,240,160,120,80,
                1440,1280,600,320
        );

        //VIP6的经验值和秒玩豆;
        int level6 = 6;
        VipAddition vipAddition6= new VipAddition(level6,50,36,125,90,250,90,250,180,125,90,
                1500,1440,625,360
        );



        //VIP7的经验值和秒玩豆;
        int level7 = 7;
        VipAddition vipAddition7 = new VipAddition(level7,52,40,130,100,260,100,260,200,130,100,
                1560,1600,650,400
        );

        //VIP8的经验值和秒玩豆;
        int level8 = 8;
        VipAddition vipAddition8 = new VipAddition(level8,54,44,135,110,270,110,270,220,135,110,
                1620,1760,675,440
        );

        //VIP9的经验值和秒玩豆;
        int level9 = 9;
        VipAddition vipAddition9 = new VipAddition(level9,56,50,140,125,280,125,280,250,140,125,
                1680,2000,700,500
        );

        //VIP10的经验值和秒玩豆;
        int level10 = 10;
        // Level 10's rate is 300%, so its scores are three times level 0's (20 → 60, 250 → 750).
        // The experience values climb by uneven steps and do not follow the rate.
        VipAddition vipAddition10 = new VipAddition(level10,60,60,150,150,300,150,300,300,150,150,
                1800,2400,750,600
        );

        // Keys 0 through 10 are exactly the range the getters accept, so a level that passes their
        // check always finds an entry.
        vipAdditionMap.put(level0,vipAddition0);
        vipAdditionMap.put(level1,vipAddition1);
        vipAdditionMap.put(level2,vipAddition2);
        vipAdditionMap.put(level3,vipAddition3);
        vipAdditionMap.put(level4,vipAddition4);
        vipAdditionMap.put(level5,vipAddition5);
        vipAdditionMap.put(level6,vipAddition6);
        vipAdditionMap.put(level7,vipAddition7);
        vipAdditionMap.put(level8,vipAddition8);
        vipAdditionMap.put(level9,vipAddition9);
        vipAdditionMap.put(level10,vipAddition10);


        // Rates rise ten points per level, from 200% at level 1 to 280% at level 9, then jump to
        // 300% at level 10. Level 0 is the 100% base.
        vipScoreAddtionRate.put(level0,"100%");
        vipScoreAddtionRate.put(level1,"200%");
        vipScoreAddtionRate.put(level2,"210%");
        vipScoreAddtionRate.put(level3,"220%");
        vipScoreAddtionRate.put(level4,"230%");
        vipScoreAddtionRate.put(level5,"240%");
        vipScoreAddtionRate.put(level6,"250%");
        vipScoreAddtionRate.put(level7,"260%");
        vipScoreAddtionRate.put(level8,"270%");
        vipScoreAddtionRate.put(level9,"280%");
        vipScoreAddtionRate.put(level10,"300%");
    }



    /**
     * Package-private reward record. Its fields are set only in the constructor and read through
     * getters, so code outside this package reaches the values only through VipRuleHelper's static
     * methods.
     */
    static class VipAddition{
        private Integer level;
        private Integer loginScore;
        private Integer loginExperience;
        private Integer shareScore;
        private Integer shareExperience;
        private Integer answerScore;
        private  Integer answerExperience;
        private Integer firstChargeScore;
        private Integer firstChargeExperience;
        private Integer cloudBuyScore;
        private Integer cloudBuyExperience;
        private Integer charge100Score;
        private Integer charge100Experience;
        private Integer charge50Score;
        private Integer charge50Experience;


        /**
         * Takes fifteen positional Integers, so swapping two neighbouring arguments still compiles
         * and silently mixes up score and experience.
         */
        public VipAddition(Integer level, Integer loginScore, Integer loginExperience,
                           Integer shareScore, Integer shareExperience, Integer answerScore,
                           Integer answerExperience, Integer firstChargeScore,
                           Integer firstChargeExperience, Integer cloudBuyScore,
                           Integer cloudBuyExperience, Integer charge100Score,
                           Integer charge100Experience, Integer charge50Score,
                           Integer charge50Experience) {
            this.level = level;
            this.loginScore = loginScore;
            this.loginExperience = loginExperience;
            this.shareScore = shareScore;
            this.shareExperience = shareExperience;
            this.answerScore = answerScore;
            this.answerExperience = answerExperience;
            this.firstChargeScore = firstChargeScore;
            this.firstChargeExperience = firstChargeExperience;
            this.cloudBuyScore = cloudBuyScore;
            this.cloudBuyExperience = cloudBuyExperience;
            this.charge100Score = charge100Score;
            this.charge100Experience = charge100Experience;
            this.charge50Score = charge50Score;
            this.charge50Experience = charge50Experience;
        }


        public Integer getAnswerExperience() {
            return answerExperience;
        }

        public Integer getAnswerScore() {
            return answerScore;
        }

        public Integer getCharge100Experience() {
            return charge100Experience;
        }

        public Integer getCharge100Score() {
            return charge100Score;
        }

        public Integer getCharge50Experience() {
            return charge50Experience;
        }

        public Integer getCharge50Score() {
            return charge50Score;
        }

        public Integer getCloudBuyExperience() {
            return cloudBuyExperience;
        }

        public Integer getCloudBuyScore() {
            return cloudBuyScore;
        }

        public Integer getFirstChargeExperience() {
            return firstChargeExperience;
        }

        public Integer getFirstChargeScore() {
            return firstChargeScore;
        }

        public Integer getLevel() {
            return level;
        }

        public Integer getLoginExperience() {
            return loginExperience;
        }

        public Integer getLoginScore() {
            return loginScore;
        }

        public Integer getShareExperience() {
            return shareExperience;
        }

        public Integer getShareScore() {
            return shareScore;
        }
    }

   /**
    * Every getter below follows this pattern: a level in 0..10 returns that level's field, and any
    * other level returns null. A null level throws NullPointerException when it is unboxed for the
    * comparison, before any lookup.
    */
   public static  Integer getAnswerExperience(Integer level){
      if(level>=0&&level<=10){
          return vipAdditionMap.get(level).getAnswerExperience();
      }
      return null;
   }

    public static Integer getAnswerScore(Integer level){
        if(level>=0&&level<=10) {
            return vipAdditionMap.get(level).getAnswerScore();
        }
        return null;
    }

    public static Integer getCharge100Experience(Integer level){
        if(level>=0&&level<=10) {
            return vipAdditionMap.get(level).getCharge100Experience();
        }
        return null;
    }

    public static Integer getCharge100Score(Integer level){
        if(level>=0&&level<=10) {
            return vipAdditionMap.get(level).getCharge100Score();
        }
        return null;
    }


    public static Integer getCharge50Experience(Integer level){
        if(level>=0&&level<=10) {
            return vipAdditionMap.get(level).getCharge50Experience();
        }
        return null;
    }


    public static Integer getCharge50Score(Integer level){
        if(level>=0&&level<=10) {
            return vipAdditionMap.get(level).getCharge50Score();
        }
        return null;
    }


    public static Integer getCloudBuyExperience(Integer level){
        if(level>=0&&level<=10) {
            return vipAdditionMap.get(level).getCloudBuyExperience();
        }
        return null;
    }

    public static Integer getCloudBuyScore(Integer level){
        if(level>=0&&level<=10) {
            return vipAdditionMap.get(level).getCloudBuyScore();
        }
        return null;
    }

    public static Integer getFirstChargeExperience(Integer level){
        if(level>=0&&level<=10) {
            return vipAdditionMap.get(level).getFirstChargeExperience();
        }
        return null;
    }

    public static Integer getFirstChargeScore(Integer level){
        if(level>=0&&level<=10) {
            return vipAdditionMap.get(level).getFirstChargeScore();
        }
        return null;
    }
    public static Integer getLoginExperience(Integer level){
        if(level>=0&&level<=10) {
            return vipAdditionMap.get(level).getLoginExperience();
        }
        return null;
    }

    /**
     * Example: getLoginScore(5) returns 48 and getLoginScore(0) returns 20, while
     * getLoginScore(11) or getLoginScore(-1) returns null.
     */
    public static Integer getLoginScore(Integer level){
        if(level>=0&&level<=10) {
            return vipAdditionMap.get(level).getLoginScore();
        }
        return null;
    }

    public static Integer getShareExperience(Integer level){
        if(level>=0&&level<=10) {
            return vipAdditionMap.get(level).getShareExperience();
        }
        return null;
    }

    public static Integer getShareScore(Integer level){
        if(level>=0&&level<=10) {
            return vipAdditionMap.get(level).getShareScore();
        }
        return null;
    }

    /**
     * Returns the level's rate as text, e.g. "250%" for level 6, or null outside 0..10.
     */
    public static String getVipAdditionRate(Integer level){
        if(level>=0&&level<=10){
            return vipScoreAddtionRate.get(level);
        }
        return null;
    }

}
