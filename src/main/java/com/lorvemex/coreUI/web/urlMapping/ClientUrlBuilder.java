/*
 * Turns one client URL parameter definition and its list of values into a query-string fragment
 * that starts with "&", so it can be appended after other parameters. buildParameterString either
 * joins the values into a single name=value pair using the parameter's separator, or repeats
 * name=value once per value. With no values it falls back to buildDefaultParameterString, which
 * uses the trimmed default value. Values are URL-encoded as UTF-8, and an empty string result
 * means nothing is appended.
 */
package com.lorvemex.coreUI.web.urlMapping;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ClientUrlBuilder {

    /**
     * Builds the String for Client URL parameter
     *
     * @param urlParameter
     * @return String
     */
    public String buildParameterString (IClientUrlParameter urlParameter, List<String> values) {

        // The values list must not be null, since isEmpty is called on it; an empty list hands off
        // to the default value instead.
        if (values.isEmpty()) {
            return this.buildDefaultParameterString(urlParameter);
        }

        String parameterName = urlParameter.getName();
        // The size is only a starting capacity of 16 characters per value; the builder grows as
        // needed.
        StringBuilder parameterQuery = new StringBuilder(16 * values.size());

        if (urlParameter.getConcatenateValues()) {
            // Concatenate values into one parameter
            SeparatorType separator = urlParameter.getSeparator();
            String separatorValue;

            switch (separator) {
                // With separator NONE only the first value is used and the others are ignored,
                // e.g. ["a b", "c"] gives "&name=a+b".
                case NONE:
                    String encodedValue = "";
                    try {
                        encodedValue = URLEncoder.encode(values.get(0), "UTF-8");
                    }
                    catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return "";
                    }

                    return "&" + parameterName + "=" + encodedValue;

                default:
                    // Any other separator has its string appended after every encoded value.
                    separatorValue = separator.getSeparatorString();
                    break;
            }

            // A separator character inside a value is percent-encoded by URLEncoder (a comma
            // becomes %2C), so separators in the result stay unambiguous. The trailing separator
            // is cut off afterwards by dropping exactly one character, so this works for
            // one-character separator strings: ["a", "b"] with "," builds "a,b," and returns
            // "&name=a,b".
            for (String parameter : values) {
                try {
                    String encodedParameter = URLEncoder.encode(parameter, "UTF-8");
                    parameterQuery.append(encodedParameter).append(separatorValue);
                }
                catch (UnsupportedEncodingException e) {
                    // UTF-8 support is required of every Java platform, so this branch is not
                    // expected to run; if it did, that value would be skipped.
                    e.printStackTrace();
                }
            }

            // Remove last separator
            parameterName = "&" + parameterName + "=" + parameterQuery.substring(0, parameterQuery.length() - 1);
        }
        else {
            // Add each value to the url separately as new parameters
            for (String parameter : values) {
                try {
                    String encodedParameter = URLEncoder.encode(parameter, "UTF-8");
                    // Each value becomes its own pair, e.g. ["a", "b"] gives "&name=a&name=b".
                    parameterQuery.append("&").append(parameterName).append("=").append(encodedParameter);
                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            parameterName = parameterQuery.toString();
        }

        return parameterName;
    }

    /**
     * Builds the default parameter string to use when the parameter has no data
     *
     * @param urlParameter
     * @return
     */
    public String buildDefaultParameterString (IClientUrlParameter urlParameter) {

        String defaultValue = urlParameter.getDefaultValue();
        // A null or blank default returns "", so the parameter is left out of the URL entirely.
        if (defaultValue == null) {
            return "";
        }

        defaultValue = defaultValue.trim();
        if (defaultValue.length() == 0) {
            return "";
        }

        String encodedValue = "";
        try {
            // The trimmed value is what gets encoded, e.g. " 5 " gives "&name=5".
            encodedValue = URLEncoder.encode(defaultValue, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }

        return "&" + urlParameter.getName() + "=" + encodedValue;
    }

}
