package com.bravelix.util;

public class StringUtils {

	/**
	 * Null-safe comparison: two nulls are equal, and null against non-null is not.
	 */
	public static boolean equals(String value0, String value1) {
		if(value0 == null) {
			return value1 == null;
		} else {
			return value0.equals(value1);
		}
	}

	/**
	 * Same null handling as equals, but letters are compared without regard to case.
	 */
	public static boolean equalsIgnoreCase(String s1, String s2) {
	    if (s1 == null) {
	        return s2 == null;
        } else {
	        return s1.equalsIgnoreCase(s2);
        }
    }

	/**
	 * null, "" and whitespace-only strings are blank, judged by Character.isWhitespace. For
	 * example, "\t \n" is blank but " a " is not.
	 */
	public static boolean isBlank(String value) {
		if (value != null) {
			int len = value.length();
			if (len != 0) {
				for (int i = 0; i < len; i++) {
					if ((Character.isWhitespace(value.charAt(i)) == false)) {
						return false;
					}
				}
			}
		}
		return true;
	}

    /**
     * <p>Checks if a String is empty ("") or null.</p>
     * <pre>
     * StringUtils.isEmpty(null)      = true
     * StringUtils.isEmpty("")        = true
     * StringUtils.isEmpty(" ")       = false
     * StringUtils.isEmpty("bob")     = false
     * StringUtils.isEmpty("  bob  ") = false
     * </pre>
     *
     * @param str  the String to check, may be null
     * @return <code>true</code> if the String is empty or null
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

	/**
	 * True only when at least one character is not whitespace.
	 */
	public static boolean isNotBlank(String value) {
		return isBlank(value) == false;
	}

	/**
	 * <p>Checks if a String is not empty ("") and not null.</p>
	 * <pre>
	 * StringUtils.isNotEmpty(null)      = false
	 * StringUtils.isNotEmpty("")        = false
	 * StringUtils.isNotEmpty(" ")       = true
	 * StringUtils.isNotEmpty("bob")     = true
	 * StringUtils.isNotEmpty("  bob  ") = true
	 * </pre>
	 *
	 * @param str  the String to check, may be null
	 * @return <code>true</code> if the String is not empty and not null
	 */
	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * A null value passes through as null instead of throwing.
	 */
	public static String toLowerCase(String value) {
		if (value == null) {
			return null;
		} else {
			return value.toLowerCase();
		}
	}

	/**
	 * A null value passes through as null. Characters up to ' ' are removed from both ends.
	 */
	public static String trim(String value) {
		if (value == null) {
			return null;
		} else {
			return value.trim();
		}
	}

    /**
     * <p>Removes control characters (char &lt;= 32) from both
     * ends of this String handling {@code null} by returning
     * an empty String ("").</p>
     * <pre>
     * StringUtils.trimToEmpty(null)          = ""
     * StringUtils.trimToEmpty("")            = ""
     * StringUtils.trimToEmpty("abc")         = "abc"
     * StringUtils.trimToEmpty("    abc    ") = "abc"
     * StringUtils.trimToEmpty("     ")       = ""
     * </pre>
     *
     * @param str the String to clean, may be null
     * @return the trimmed text, never {@code null}
     */
    public static String trimToEmpty(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * null, "" and "   " all give null; "  ab " gives "ab".
     */
    public static String trimToNull(String value) {
		String ts = trim(value);
		return (isEmpty(ts) ? null : ts);
	}

	/**
	 * The form stored for a login credential: the trimmed value, as the login sends it.
	 */
	public static String encode(String value) {
		return trim(value);
	}

	/**
	 * Maps every Unicode decimal digit (e.g. Bengali) to its ASCII digit and leaves the rest. A
	 * null value passes through as null.
	 */
	public static String normalize(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			int digit = Character.digit(c, 10);
			sb.append(digit >= 0 ? (char) ('0' + digit) : c);
		}
		return sb.toString();
	}

	/**
	 * Removes every white-space character. A null value passes through as null.
	 */
	public static String strip(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			if (!Character.isWhitespace(value.charAt(i))) {
				sb.append(value.charAt(i));
			}
		}
		return sb.toString();
	}

	/**
	 * ASCII digits with an optional leading minus, e.g. "-42"; null gives false.
	 */
	public static boolean isNumber(String value) {
		return value != null && value.matches("-?[0-9]+");
	}

	/**
	 * A number with a decimal point, e.g. "-42.50"; null gives false.
	 */
	public static boolean isDecimal(String value) {
		return value != null && value.matches("-?[0-9]+\\.[0-9]+");
	}

	/**
	 * Lower-cases and turns ' ' and '-' into '_', e.g. "op_Grameen Phone" gives "op_grameen_phone".
	 * A null value passes through as null.
	 */
	public static String toResourceName(String value) {
		if (value == null) {
			return null;
		}
		return value.toLowerCase().replace(' ', '_').replace('-', '_');
	}
}
