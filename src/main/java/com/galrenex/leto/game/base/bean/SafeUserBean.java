/*
 * Pairs a user level, which the constructor requires, with an optional AdLimit. The AdLimit holds
 * an ad times count and a list of platform names.
 */
package com.galrenex.leto.game.base.bean;

import java.util.List;

public class SafeUserBean {

    /**
     * Stays null until setAdLimit runs, so getAdLimit can return null.
     */
    AdLimit adlimit;

    int level;

    public SafeUserBean( int level){
        this.level = level;
    }
    public AdLimit getAdLimit() {
        return adlimit;
    }

    public int getLevel() {
        return level;
    }

    public void setAdLimit(AdLimit adlimit) {
        this.adlimit = adlimit;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing SafeUserBean, as in outer.new
     * AdLimit().
     */
    public class AdLimit{

        int adtimes;

        List<String> offadplatform;

        public int getAdtimes() {
            return adtimes;
        }

        public List<String> getOffadplatform() {
            return offadplatform;
        }

        public void setAdtimes(int adtimes) {
            this.adtimes = adtimes;
        }

        public void setOffadplatform(List<String> offadplatform) {
            this.offadplatform = offadplatform;
        }
    }

}
