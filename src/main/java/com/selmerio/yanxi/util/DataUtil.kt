/*
 * Converts between epoch milliseconds, formatted date strings and derived values such as year
 * differences, zodiac signs and relative "time ago" labels. Shared SimpleDateFormat fields supply
 * every pattern, and the relative-time methods format times to strings and parse them back to cut
 * precision before subtracting. getDistanceTime first asks distance_days for whole days, then asks
 * getDistanceMillis and getDistanceMinute for hours and minutes within the same day.
 */
package com.selmerio.yanxi.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * 常用字符串转时间戳
 */
object DataUtil {
  private const val TAG = "DataUtil"

  /**
   * Each pattern is one shared instance using the default locale; because these are var,
   * reassigning one changes the output of every method that reads it.
   */
  var Y_M_D_HM = SimpleDateFormat("yyyy-MM-dd HH:mm")
  var M_D_HM = SimpleDateFormat("MM-dd HH:mm")
  var Y_M_D_HMS = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
  var Md_HM = SimpleDateFormat("MM月dd日  HH:mm")
  var YMdHms = SimpleDateFormat("yyyyMMddHHmmss")
  var YMD = SimpleDateFormat("yyyy/MM/dd HH:mm")

  var Y_M_D = SimpleDateFormat("yyyy-MM-dd")
  var M_D = SimpleDateFormat("MM-dd")
  var Y = SimpleDateFormat("yyyy")
  var M = SimpleDateFormat("MM")
  var D = SimpleDateFormat("dd")

  var HMS = SimpleDateFormat("HH:mm:ss")
  var HM = SimpleDateFormat("HH:mm")
  var MS = SimpleDateFormat("mm:ss")

  fun sdfFormat(date: String): Date {
    return Date(date)
  }

  fun getConvertResult(timeStamp: Long, simpleDateFormat: SimpleDateFormat): String? {
    return simpleDateFormat.format(Date(timeStamp))
  }

  /**
   * Meant for all-digit patterns such as Y, M or D: "MM" gives "03", which toInt turns into 3,
   * while a pattern with separators makes toInt throw NumberFormatException.
   */
  fun getResultByTimeStamp(timeStamp: Long, simpleDateFormat: SimpleDateFormat): Int {
    return simpleDateFormat.format(Date(timeStamp)).toInt()
  }

  /**
   * 通过 时间 获取 对应的时间戳
   */
  fun getTimeStampBuyTime(year: Int, month: Int, day: Int): Long {
    // Month is 1-based and need not be zero-padded: 2020, 3, 5 builds "2020年3月5日", which parses to
    // local midnight of that day; 0 is returned when parsing fails.
    var timeStamp: Long = 0
    val user_time =
      year.toString() + "年" + month + "月" + day + "日"
    val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
    val date: Date = Date()
    try {
      val d = sdf.parse(user_time)
      val t: Long = d.time
      val s = t.toString()
      timeStamp = s.toLong()
    } catch (e: ParseException) {
    }
    return timeStamp
  }

  /**
   * 传入 日期获取 时间戳
   */
  fun getTimeStampByString(time: String, simpleDateFormat: SimpleDateFormat): Long {
    // Returns 0 when the string does not match the given pattern.
    return try {
      simpleDateFormat.parse(time)!!.time
    } catch (e: ParseException) {
      0
    }
  }

  fun getDayTimeMillenBySimpleDate(date: String): Long {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    var dt2: Date? = null
    try {
      dt2 = sdf.parse(date)
    } catch (e: ParseException) {
      e.printStackTrace()
    }
    // When parsing fails, dt2 is still null here and 0 is returned after the stack trace is
    // printed.
    return dt2?.time ?: 0
  }

  /**
   * Counts calendar years only, ignoring month and day: a timestamp in December 2000 read in
   * January 2020 gives "20".
   */
  fun getAgeBuyTimeStamp(timeStamp: Long): String {
    val year1 = getResultByTimeStamp(timeStamp, Y)
    val year2 = getResultByTimeStamp(System.currentTimeMillis(), Y)
    return "${year2 - year1}"
  }

  fun getConstellation(timeStamp: Long): String {
    val month = getResultByTimeStamp(timeStamp, M)
    val day = getResultByTimeStamp(timeStamp, D)

    val const = arrayOf(
      "摩羯座",
      "水瓶座",
      "双鱼座",
      "白羊座",
      "金牛座",
      "双子座",
      "巨蟹座",
      "狮子座",
      "处女座",
      "天秤座",
      "天蝎座",
      "射手座",
      "摩羯座"
    )
    // 每月星座分界日
    val ConstellationArray = intArrayOf(20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22)
    // Before the month's boundary day the sign is at month - 1, otherwise at month; the array
    // holds 13 entries so December 22 or later reaches index 12, which repeats the first. March
    // 15: 15 < 21 gives index 2.
    val index = if (day < ConstellationArray[month - 1]) month - 1 else month
    // 返回索引指向的星座string
    return const[index]
  }

  /**
   * Both times are formatted with Y_M_D_HM, so distance_days counts whole 24-hour spans at minute
   * precision and anything under a day gets the hour, minute or 刚刚 label. 90 minutes earlier gives
   * 1小时前; 2 days earlier gives MM-dd, and over 365 days gives yyyy-MM-dd.
   */
  fun getDistanceTime(lastTime: Long, currentTime: Long): String? {
    val timeStamp = sdfyyyyMMdd(Date(lastTime))
    val current = sdfyyyyMMdd(Date(currentTime))
    val distanceDays: Int = distance_days(timeStamp, current)
    val time = getConvertResult(lastTime, HM)

    var distanceTimeFormat: String? = ""
    if (distanceDays < 1) {
      val distanceHour: Int = getDistanceMillis(lastTime, currentTime)
      val distanceMinute = getDistanceMinute(lastTime, currentTime)
      distanceTimeFormat = if (distanceHour != 0) {
        "${distanceHour}小时前"
      } else {
        if (distanceMinute != 0) {
          "${distanceMinute}分钟前"
        } else "刚刚"
      }
    } else {
      distanceTimeFormat = if (distanceDays in 1..365) {
        "${getConvertResult(lastTime, M_D)}"
      } else {
        "${getConvertResult(lastTime, Y_M_D)}"
      }
    }
    return distanceTimeFormat
  }

  /**
   * timeStamp must match yyyy-MM-dd HH:mm or parse throws ParseException; after a day or more the
   * label is MM-dd within the same calendar year, otherwise the input string comes back unchanged.
   */
  fun getDistanceTime(timeStamp: String, currentTime: Long): String? {
    val parse = Y_M_D_HM.parse(timeStamp)
    val lastTime = parse.time

    val current = sdfyyyyMMdd(Date(currentTime))
    val year = Date(currentTime).year - parse.year
    val distanceDays = distance_days(timeStamp, current)

    var distanceTimeFormat: String? = ""
    if (distanceDays < 1) {
      val distanceHour: Int = getDistanceMillis(lastTime, currentTime)
      val distanceMinute = getDistanceMinute(lastTime, currentTime)
      distanceTimeFormat = if (distanceHour != 0) {
        "${distanceHour}小时前"
      } else {
        if (distanceMinute != 0) {
          "${distanceMinute}分钟前"
        } else "刚刚"
      }
    } else {
      distanceTimeFormat = if (distanceDays >= 1 && year == 0) {
        "${getConvertResult(lastTime, M_D)}"
      } else {
        timeStamp
      }
    }
    return distanceTimeFormat
  }

  fun getDistanceMillis(lastTime: Long, currentTime: Long): Int {
    // Round-tripping through yyyyMMddHHmmss drops milliseconds; the result is truncated whole
    // hours, and 0 for any gap under an hour, negative ones included.
    val simpleDateFormat = YMdHms
    var date1: Date? = null
    try {
      date1 = simpleDateFormat.parse(getsdfyyyyMMddHHmmss(lastTime))
    } catch (e: ParseException) {
      e.printStackTrace()
    }
    var date2: Date? = null
    try {
      date2 = simpleDateFormat.parse(getsdfyyyyMMddHHmmss(currentTime))
    } catch (e: ParseException) {
      e.printStackTrace()
    }
    val cal1 = GregorianCalendar()
    val cal2 = GregorianCalendar()
    cal1.setTime(date1)
    cal2.setTime(date2)
    val distance_millis: Long = cal2.getTimeInMillis() - cal1.getTimeInMillis()
    return if (distance_millis < 1000 * 60 * 60) 0 else (distance_millis / (1000 * 60 * 60)).toInt()
  }

  /**
   * Same round trip as getDistanceMillis but in whole minutes: 150 seconds gives 2.
   */
  fun getDistanceMinute(lastTime: Long, currentTime: Long): Int {
    val simpleDateFormat = YMdHms
    var date1: Date? = null
    try {
      date1 = simpleDateFormat.parse(getsdfyyyyMMddHHmmss(lastTime))
    } catch (e: ParseException) {
      e.printStackTrace()
    }
    var date2: Date? = null
    try {
      date2 = simpleDateFormat.parse(getsdfyyyyMMddHHmmss(currentTime))
    } catch (e: ParseException) {
      e.printStackTrace()
    }
    val cal1 = GregorianCalendar()
    val cal2 = GregorianCalendar()
    cal1.setTime(date1)
    cal2.setTime(date2)
    val distance_millis: Long = cal2.getTimeInMillis() - cal1.getTimeInMillis()
    return if (distance_millis < 1000 * 60) 0 else (distance_millis / (1000 * 60)).toInt()
  }

  fun distanceDayCount(lastTime: Long, currentTime: Long): Int {
    val timeStamp = sdfyyyyMMdd(Date(lastTime))
    val current = sdfyyyyMMdd(Date(currentTime))
    return distance_days(timeStamp, current)
  }

  /**
   * 两个时间相差天数
   */
  fun distance_days(lastTime: String, currentTime: String): Int {
    val simpleDateFormat = Y_M_D_HM
    var date1: Date? = null
    try {
      date1 = simpleDateFormat.parse(lastTime)
    } catch (e: ParseException) {
      e.printStackTrace()
    }
    var date2: Date? = null
    try {
      date2 = simpleDateFormat.parse(currentTime)
    } catch (e: ParseException) {
      e.printStackTrace()
    }
    val cal1 = GregorianCalendar()
    val cal2 = GregorianCalendar()
    cal1.setTime(date1)
    cal2.setTime(date2)
    // Integer division truncates toward zero, so 47 hours gives 1 and a lastTime 25 hours later
    // gives -1.
    val distance_millis: Long = cal2.getTimeInMillis() - cal1.getTimeInMillis()
    return (distance_millis / (1000 * 60 * 60 * 24)).toInt()
  }

  fun getsdfyyyyMMddHHmmss(current: Long): String? {
    return YMdHms.format(Date(current))
  }

  /**
   * Keeps hours and minutes, so distance_days measures 24-hour spans, not calendar dates.
   */
  fun sdfyyyyMMdd(date: Date): String {
    return Y_M_D_HM.format(date)
  }
}
