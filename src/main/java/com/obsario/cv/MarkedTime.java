/*
 * Converts a non-negative second count into hour, minute and second of day; toMarkedTime returns
 * null for negative input, and getTime rebuilds seconds from the wrapped fields.
 */
package com.obsario.cv;

public class MarkedTime {
	private int hour;
	private int minute;
	private int second;
	private int year;
	private int month;
	private int day;

	private MarkedTime(long seconds) {
		long total = seconds;
		long sec;
		long min;
		long hr;
		hr = total / 3600;
		sec = total - 3600 * hr;
		min = sec / 60;
		sec = sec - 60 * min;
		// Hours wrap at a day: 90061 s gives 25 h, 1 min, 1 s, stored as 01:01:01, so getTime
		// returns 3661.
		if(hr >= 24) {
			hr = hr % 24;
		}
		
		this.year = 2015;
		this.month = 1;
		this.day = 1;

		this.hour = (int) hr;
		this.minute = (int) min;
		this.second = (int) sec;
	}

	public static MarkedTime toMarkedTime(long seconds) {
		if (seconds < 0) {
			return null;
		}
		MarkedTime markedTime = new MarkedTime(seconds);
		return markedTime;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	public int getSecond() {
		return second;
	}

	public int getTime() {
		return hour * 60 * 60 + minute * 60 + second;
	}

	@Override
	public String toString() {
		return String.format("%02d:%02d:%02d", hour, minute, second);
	}
}
