/*
 * Turns area and street responses into the nested name lists a cascading picker reads. These are a
 * list of top names, a list of second-level names per top entry, a list of third-level names per
 * second-level entry, and a flat list of streets. fillAreas adds one top name and writes the
 * second and third levels into slot 0. fillStreets appends to the street list, and
 * clearStreetNames empties it.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.archive_api;

import com.valretec.bskydoctor.main.login.mode.AreaBean;
import com.valretec.bskydoctor.main.login.mode.StreetBean;

import java.util.ArrayList;
import java.util.List;

public class CascadeAreaData {

    private List<String> provinceNames = new ArrayList<String>();
    private List<List<String>> cityNames = new ArrayList<List<String>>();
    private List<List<List<String>>> districtNames = new ArrayList<List<List<String>>>();
    private List<String> streetNames = new ArrayList<String>();

    /**
     * Index j in cityNames.get(0) and in districtNames.get(0) refers to the same area, so each
     * area's child names line up with its own name. For example, areas A (children a1, a2) and B
     * (no children) give cities [[A, B]] and districts [[[a1, a2], []]]. getChildren must not be
     * null.
     */
    public void fillAreas(List<AreaBean.DataBean> areas, String name) {
        cityNames.add(new ArrayList<String>());
        for (int j = 0; j < areas.size(); j++) {
            cityNames.get(0).add(areas.get(j).getDivisionName());
        }

        districtNames.add(new ArrayList<List<String>>());
        for (int i = 0; i < areas.size(); i++) {
            List<String> list = new ArrayList<String>();
            for (int j = 0; j < areas.get(i).getChildren().size(); j++) {
                list.add(areas.get(i).getChildren().get(j).getDivisionName());
            }
            districtNames.get(0).add(list);
        }
        // name is the single top-level entry that the whole areas list sits under.
        provinceNames.add(name);
    }

    public void fillStreets(List<StreetBean.DataBean> streets) {
        // Appends without clearing, so call clearStreetNames first when the district changes or
        // the old streets stay in the list.
        for (StreetBean.DataBean dataBean : streets) {
            streetNames.add(dataBean.getDivisionName());
        }
    }

    public List<String> getProvinceNames() {
        return provinceNames;
    }

    /**
     * The setters replace the list reference, so later fills write into the list passed in.
     */
    public void setProvinceNames(List<String> provinceNames) {
        this.provinceNames = provinceNames;
    }

    public List<List<String>> getCityNames() {
        return cityNames;
    }

    public void setCityNames(List<List<String>> cityNames) {
        this.cityNames = cityNames;
    }

    public List<List<List<String>>> getDistrictNames() {
        return districtNames;
    }

    public void setDistrictNames(List<List<List<String>>> districtNames) {
        this.districtNames = districtNames;
    }

    public List<String> getStreetNames() {
        return streetNames;
    }

    public void setStreetNames(List<String> streetNames) {
        this.streetNames = streetNames;
    }

    public void clearStreetNames() {
        streetNames.clear();
    }
}
