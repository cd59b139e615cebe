/*
 * Static helpers that format and parse dates with one fixed pattern, copy public fields into maps
 * or cursor columns into fields by reflection, build a relative "time ago" label, and pick the
 * largest or smallest non-null list item. Each date call builds its own SimpleDateFormat, so no
 * formatter is shared between calls. The only shared state is the constants below and UTCDate,
 * which is parsed once when the class loads.
 */
package com.ixlelor.anji.oa.utils;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.util.Log;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class DateHelper {
    public final static String DateTimeFormat = "yyyy-MM-dd HH:mm";
    /**
     * A month is taken as 31 days and a year as 12 such months (372 days), so the relative labels
     * are approximate; for example, 60 days gives 1 month.
     */
    private static final long year = (long) 1000 * 60 * 60 * 24 * 31 * 12;
    private static final long month = (long) 1000 * 60 * 60 * 24 * 31;
    private static final long day = (long) 1000 * 60 * 60 * 24;
    private static final long hour = (long) 1000 * 60 * 60;
    private static final long minute = (long) 1000 * 60;

    /**
     * The pattern stops at minutes and parse ignores text after the match, so ":00.000" is dropped
     * and the result is midnight of that day in the default time zone.
     */
    public static Date UTCDate = StringToDate("1970-01-01 00:00:00.000");

    /**
     * Date转String
     */
    public static String DateToString(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(
                DateHelper.DateTimeFormat);
        return format.format(date);
    }

    /**
     * 长型日期转换为默认格式的文本
     */
    public static String LongDateToString(Long longdate) {
        // A null input gives null rather than a formatted string.
        if (longdate == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(
                DateHelper.DateTimeFormat);

        return format.format(new Date(longdate));
    }

    /**
     * Date转String
     */
    public static String DateToString(Date date, String format) {
        SimpleDateFormat f = new SimpleDateFormat(format);
        return f.format(date);
    }

    /**
     * 字符串转换为日期对象，默认格式必须为yyyy-MM-dd HH:mm
     */
    public static Date StringToDate(String str) {
        SimpleDateFormat format = new SimpleDateFormat(
                DateHelper.DateTimeFormat);
        Date return_date = null;
        try {
            // Only the start of str has to match the pattern; extra trailing text is ignored, and
            // a mismatch leaves return_date null.
            return_date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return return_date;
    }

    /**
     * Cursor 转换对象
     */
    private static void SetFieldValue(Object item, Field field, Cursor cursor,
                                      int cursorIdx) {
        String fieldName = field.getName();
        // The column is first read as text only to detect SQL NULL; a null column leaves the
        // field's current value untouched.
        String strvalue = cursor.getString(cursorIdx);
        Object tmpValue = null;
        if (strvalue == null)
            return;
        Class<?> type = field.getType();
        if (type == String.class) {
            tmpValue = strvalue;
        } else if (type == boolean.class || type == Boolean.class) {
            // parseBoolean is true only for "true" in any case, so a stored "1" becomes false.
            tmpValue = Boolean.parseBoolean(strvalue);
        } else if (type == int.class || type == Integer.class) {
            // Numeric types are read again with the cursor's typed getter instead of parsing
            // strvalue.
            tmpValue = cursor.getInt(cursorIdx);
        } else if (type == long.class || type == Long.class) {
            tmpValue = cursor.getLong(cursorIdx);
        } else if (type == double.class || type == Double.class) {
            tmpValue = cursor.getDouble(cursorIdx);
        } else if (type == float.class || type == Float.class) {
            tmpValue = cursor.getFloat(cursorIdx);
        } else if (type == short.class || type == Short.class) {
            tmpValue = cursor.getShort(cursorIdx);
        } else if (type == Date.class) {
            try {
                // Dates must be stored in the same pattern DateToString writes; a parse failure
                // returns and leaves the field as it was.
                tmpValue = new SimpleDateFormat(DateHelper.DateTimeFormat)
                        .parse(strvalue);
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
        } else {
            Log.v("UnknownFieldType", fieldName + "=" + tmpValue + ":"
                    + type.getSimpleName());
            return;
        }
        if (tmpValue != null) {
            try {
                // setAccessible lets private fields of item be written as well as public ones.
                field.setAccessible(true);
                field.set(item, tmpValue);
            } catch (IllegalAccessException e) {
                Log.v("SetFieldValue", fieldName + "=" + tmpValue);
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取属性值
     */
    public static Object GetFieldValue(Object item, String fieldName) {
        Class<?> objectType = item.getClass();
        Object value = null;
        try {
            // getField finds only public fields, including inherited ones; a missing or unreadable
            // field makes the method return null.
            Field field = objectType.getField(fieldName);
            value = field.get(item);
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 将目标类的属性转化为Map对象
     */
    public static Map<String, Object> ObjectToDictionary(Object item) {
        Class<?> objectType = item.getClass();
        Map<String, Object> element = new HashMap<String, Object>();
        // getFields returns public fields, inherited and static ones included, keyed by name; a
        // field that fails to read is left out of the map.
        for (Field field : objectType.getFields()) {
            try {
                element.put(field.getName(), field.get(item));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return element;
    }

    /**
     * 获取LIST中的数据
     */
    public static List<Map<String, Object>> GetData(List<?> datas) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // A null list gives an empty list; otherwise there is one map per element, in list order.
        if (datas != null) {
            for (Object object : datas) {
                Map<String, Object> map = ObjectToDictionary(object);
                list.add(map);
            }
        }
        return list;
    }

    /**
     * 获取用户友好显示时间
     */
    public static String GetDateDisplayValue(Date date) {
        if (date == null) {
            return "";
        }
        String dateString = "";
        // The difference is now minus date, so a future date gives a negative diffTime; it fails
        // every check below and yields "刚刚".
        long startTime = new Date().getTime();
        long endTime = date.getTime();

        // 两个时间差
        long diffTime = startTime - endTime;
        // 计算差多少年
        long diffYears = diffTime / year;
        // 计算差多少月
        long diffMonths = diffTime / month;
        // 计算差多少天
        long diffDays = diffTime / day;
        // 计算差多少小时
        long diffHours = diffTime / hour;
        // 计算差多少分钟
        long diffMinutes = diffTime / minute;

        // The checks are strict, so exactly one hour falls through to the minute branch and reads
        // "60分钟前".
        if (diffTime > year) {
            dateString = diffYears + "年前";
        } else if (diffTime > month) {
            dateString = diffMonths + "个月前";
        } else if (diffTime > day) {
            // From 2 to 7 days the label is in days, and from 8 to 31 days it is whole weeks; for
            // example, 10 days gives 10/7 = 1 and "1周前", and 30 days gives "4周前".
            if (diffDays <= 7) {
                dateString = diffDays + "天前";
            } else {
                dateString = (diffDays / 7) + "周前";
            }
        } else if (diffTime > hour) {
            dateString = diffHours + "小时前";
        } else if (diffTime > minute) {
            dateString = diffMinutes + "分钟前";
        } else {
            dateString = "刚刚";
        }
        return dateString;
    }

    public static String getWeek(Date date) {
        // "EEEE" gives the full weekday name in the default locale.
        return new SimpleDateFormat("EEEE").format(date);
    }

    public static  <T> T MaxItem(List<T> list, Comparator<T> comparator){
		T max_data = null;

		// Null items are skipped; a null list, or one holding only nulls, returns null.
		if (list != null) {
			for (T data : list) {
				if (data != null) {
					if (max_data == null) {
						max_data = data;
					} else {

						int compare_value = comparator.compare(data, max_data);
						// A strictly greater result is needed to replace the current max, so among
						// equal items the first one found is kept.
						if (compare_value > 0) {
							max_data = data;
						}
					}
				}
			}
		}

		return max_data;
	}

	public static  <T> T MinItem(List<T> list, Comparator<T> comparator){
		T min_data = null;

		if (list != null) {
			for (T data : list) {
				if (data != null) {
					if (min_data == null) {
						min_data = data;
					} else {

						int compare_value = comparator.compare(data, min_data);
						// A strictly smaller result is needed to replace the current min, so among
						// equal items the first one found is kept.
						if (compare_value < 0) {
							min_data = data;
						}
					}
				}
			}
		}

		return min_data;
	}
}
