package com.hd.smartVillage.restful.model.weather;

/**
 * Reply of the weather service (weather/query). It is not wrapped in HttpResult: status "0" means
 * success, and result holds the current weather of the queried city.
 */
public class WeatherQueryResponse {
    private String status;
    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Current weather: img is the weather icon code, temp the temperature.
     */
    public static class Result {
        private String img;
        private String temp;
        private Aqi aqi;

        public String getImg() {
            return img;
        }

        public String getTemp() {
            return temp;
        }

        public Aqi getAqi() {
            return aqi;
        }
    }

    /**
     * Air quality: the index value and its quality label.
     */
    public static class Aqi {
        private String aqi;
        private String quality;
        private Info info;

        public String getAqi() {
            return aqi;
        }

        public String getQuality() {
            return quality;
        }

        public Info getInfo() {
            return info;
        }
    }

    /**
     * Display data of the air quality level; color is a colour string such as "#00e400".
     */
    public static class Info {
        private String color;

        public String getColor() {
            return color;
        }
    }
}
