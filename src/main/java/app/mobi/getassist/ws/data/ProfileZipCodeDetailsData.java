/*
 * Holds country, state and city lists from one response, each bound by Jackson from the country,
 * state and city keys. A list stays null when its key is missing, and the getters return the
 * stored lists themselves.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileZipCodeDetailsData extends WSGenericObject implements Serializable {
    
    private ArrayList<CountryData> countryList;
    private ArrayList<StateData> stateList;
    private ArrayList<CityData> cityList;
    
    /**
     * No-argument constructor used by Jackson; all three lists start null until their setters run.
     */
    public ProfileZipCodeDetailsData() {}

    public ArrayList<CountryData> getCountryList() {
        return countryList;
    }

    @JsonProperty("country")
    public void setCountryList(ArrayList<CountryData> countryList) {
        this.countryList = countryList;
    }

    public ArrayList<StateData> getStateList() {
        return stateList;
    }

    @JsonProperty("state")
    public void setStateList(ArrayList<StateData> stateList) {
        this.stateList = stateList;
    }

    public ArrayList<CityData> getCityList() {
        return cityList;
    }

    @JsonProperty("city")
    public void setCityList(ArrayList<CityData> cityList) {
        this.cityList = cityList;
    }
}
