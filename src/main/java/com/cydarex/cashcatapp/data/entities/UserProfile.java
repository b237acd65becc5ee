/*
 * User account record parsed by Gson from the profile JSON and editable through setters. String
 * getters turn null into "", so fields can be shown without null checks. The birth date is held as
 * an ISO string and converted to and from a long through DateFormatter. The cashnip balance is
 * derived from the cent balance and the server-supplied rate.
 */
package com.cydarex.cashcatapp.data.entities;

import android.text.TextUtils;

import com.cydarex.cashcatapp.util.DateFormatter;
import com.google.gson.annotations.SerializedName;

public class UserProfile {
    /**
     * Shared instance with every field unset. Its string getters give "", its numeric getters give
     * 0, and getBirthDate gives 0.
     */
    public static final UserProfile ERROR_PROFILE = new UserProfile();
    @SerializedName(value = "app_id")
    private String userId;
    @SerializedName(value = "id")
    private long serverId;
    private String email;
    private String name;
    private String lastname;
    @SerializedName(value = "bdate")
    private String birthDate;
    @SerializedName(value = "balance")
    private double cents;
    @SerializedName(value = "c_code")
    private String countryCode;
    private String city;
    private String paypal;
    private String address;
    private String zip;
    @SerializedName(value = "cash_course")
    private int cashnipsPerCent;

    public long getServerId() {
        return serverId;
    }

    public String getUserId() {
        return valueOrEmpty(userId);
    }

    public String getEmail() {
        return valueOrEmpty(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return valueOrEmpty(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return valueOrEmpty(lastname);
    }

    public void setLastName(String lastName) {
        this.lastname = lastName;
    }

    public long getBirthDate() {
        // A null or empty birthDate returns 0 without calling the parser.
        return TextUtils.isEmpty(birthDate) ? 0 : DateFormatter.parseIsoDate(birthDate);
    }

    public void setBirthDate(long birthDate) {
        // Keeps the date in the same ISO string form that Gson reads from the bdate key.
        this.birthDate = DateFormatter.formatIsoDate(birthDate);
    }

    public double getCents() {
        return cents;
    }

    public double getCasnips() {
        // Cashnips are cents multiplied by the cash_course rate. For example, 150 cents at a rate
        // of 10 gives 1500; if the rate is absent it is 0, so the result is 0.
        return cents * cashnipsPerCent;
    }

    public String getCountryCode() {
        return valueOrEmpty(countryCode);
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCity() {
        return valueOrEmpty(city);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCashnipsPerCent() {
        return cashnipsPerCent;
    }

    public String getPaypal() {
        return valueOrEmpty(paypal);
    }

    public void setPaypal(String paypal) {
        this.paypal = paypal;
    }

    public String getAddress() {
        return valueOrEmpty(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZip() {
        return valueOrEmpty(zip);
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setCents(double cents) {
        this.cents = cents;
    }

    private static String valueOrEmpty(String s) {
        return s == null ? "" : s;
    }
}
