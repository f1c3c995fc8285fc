/*
 * Plain data holders that a gson-based XML reader fills by reflection, nesting area, parameter,
 * timerange and value lists. Nothing here parses or checks the data. An element or attribute
 * missing from the document leaves its field null, so every getter may return null: for example,
 * the parameter list of an area that has only some parameters, or the h of a daily timerange.
 */
package evtarix.bpbd.mobile.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The BMKG DigitalForecast document: data, forecast, area, parameter, timerange, value. Attributes
 * map through "@name" and an element's text through "$", as gson-xml reads them.
 */
public class Cuaca {

    private Forecast forecast;

    public Forecast getForecast() {
        return forecast;
    }

    public static class Forecast {
        @SerializedName("area")
        private List<Area> areas;

        public List<Area> getAreas() {
            return areas;
        }
    }

    public static class Area {
        @SerializedName("@description")
        private String description;
        @SerializedName("parameter")
        private List<Parameter> parameters;

        public String getDescription() {
            return description;
        }

        public List<Parameter> getParameters() {
            return parameters;
        }
    }

    public static class Parameter {
        @SerializedName("@id")
        private String id;
        @SerializedName("timerange")
        private List<Timerange> timeranges;

        public String getId() {
            return id;
        }

        public List<Timerange> getTimeranges() {
            return timeranges;
        }
    }

    /**
     * Hourly parameters fill h and daily ones fill day, leaving the other one null. Both are kept
     * as text.
     */
    public static class Timerange {
        @SerializedName("@h")
        private String h;
        @SerializedName("@day")
        private String day;
        @SerializedName("value")
        private List<Value> values;

        public String getH() {
            return h;
        }

        public String getDay() {
            return day;
        }

        public List<Value> getValues() {
            return values;
        }
    }

    /**
     * One timerange may hold several values for the same quantity in different units (C and F, or
     * Kt, MS and KPH in the test feed), so only the unit, not the position, tells them apart.
     */
    public static class Value {
        @SerializedName("@unit")
        private String unit;
        @SerializedName("$")
        private String description;

        public String getUnit() {
            return unit;
        }

        public String getDescription() {
            return description;
        }
    }
}
