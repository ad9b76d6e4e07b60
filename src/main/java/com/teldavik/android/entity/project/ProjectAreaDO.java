/*
 * Plain holder for a two-level area, where each level has an id and a name, all kept as strings
 * with no parsing or checks.
 */
package com.teldavik.android.entity.project;

public class ProjectAreaDO {

    private String cityFirstId;

    private String cityFirstName;

    /**
     * The second-level pair is set independently of the first, and nothing here checks that the
     * two levels belong together or that an id matches its name.
     */
    private String citySecondId;

    private String citySecondName;

    public String getCityFirstId() {
        return cityFirstId;
    }

    public void setCityFirstId(String cityFirstId) {
        this.cityFirstId = cityFirstId;
    }

    public String getCityFirstName() {
        return cityFirstName;
    }

    public void setCityFirstName(String cityFirstName) {
        this.cityFirstName = cityFirstName;
    }

    public String getCitySecondId() {
        return citySecondId;
    }

    public void setCitySecondId(String citySecondId) {
        this.citySecondId = citySecondId;
    }

    public String getCitySecondName() {
        return citySecondName;
    }

    public void setCitySecondName(String citySecondName) {
        this.citySecondName = citySecondName;
    }
}
