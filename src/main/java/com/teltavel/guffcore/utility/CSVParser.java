/*
 * Looks up values by key in an array of "key separator value" fields, with helpers that parse the
 * value as an int, a float or an int list. Each lookup scans the fields again, and nothing is
 * cached.
 */
package com.teltavel.guffcore.utility;

/**
 * Reads "key<separator>value" fields, e.g. "min:2" with ":". Fields without the separator are
 * ignored. A missing key or a bad number throws.
 */
public class CSVParser {
    private final String separator;
    private final String[] fields;

    public CSVParser(String separator, String[] fields) {
        this.separator = separator;
        this.fields = fields;
    }

    public String getValue(String key) {
        for (String field : fields) {
            // Only the first separator splits, so "a:b:c" has key "a" and value "b:c".
            int i = field.indexOf(separator);
            // With duplicate keys, the first matching field wins.
            if (i >= 0 && field.substring(0, i).trim().equals(key)) {
                return field.substring(i + separator.length()).trim();
            }
        }
        throw new IllegalArgumentException("No field " + key);
    }

    public int parseInt(String key) {
        return Integer.parseInt(getValue(key));
    }

    public float parseFloat(String key) {
        return Float.parseFloat(getValue(key));
    }

    /**
     * e.g. "id:5&2" with "&" gives {5, 2}.
     */
    public int[] parseIntArray(String key, String separator) {
        // Quoting makes this separator literal, so "." or "|" are not read as regex; a trailing
        // separator is ignored, so "5&2&" still gives {5, 2}.
        String[] parts = getValue(key).split(java.util.regex.Pattern.quote(separator));
        int[] ret = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            ret[i] = Integer.parseInt(parts[i].trim());
        }
        return ret;
    }
}
