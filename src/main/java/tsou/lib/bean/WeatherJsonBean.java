/*
 * Gson target for the weather reply: the first weather entry and the city, each a nested class
 * whose fields match the JSON keys.
 */
package tsou.lib.bean;

/**
 * 天气接口返回的JSON
 */
public class WeatherJsonBean {
	private Weather weather0;
	private City city;

	public Weather getWeather0() {
		return weather0;
	}

	public City getCity() {
		return city;
	}

	public static class Weather {
		private String temperature;
		// res/raw 中天气图标的名字
		private String logo;

		public String getTemperature() {
			return temperature;
		}

		public String getLogo() {
			return logo;
		}
	}

	public static class City {
		private String city;

		public String getCity() {
			return city;
		}
	}
}
