package com.google.ads.pro.cache;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The ad unit ids of one placement, one per network. Java, because callers read the ids both as
 * properties (idAds.idAdmob) and through the getters (idAds.getIdAdmob()).
 */
@Keep
public class IDAds {
    @SerializedName("id_admob")
    private String idAdmob = null;

    @SerializedName("id_max")
    private String idMax = null;

    public String getIdAdmob() {
        return idAdmob;
    }

    public void setIdAdmob(String idAdmob) {
        this.idAdmob = idAdmob;
    }

    public String getIdMax() {
        return idMax;
    }

    public void setIdMax(String idMax) {
        this.idMax = idMax;
    }
}
