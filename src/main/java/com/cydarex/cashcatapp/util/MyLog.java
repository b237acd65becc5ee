/*
 * Builds a message by replacing each %s in the template with the next argument in order, and
 * appends leftover arguments in brackets. A null template becomes the text null.
 */
package com.cydarex.cashcatapp.util;

public class MyLog {
	public static void formatMessage(String template, Object... args) {
		template = String.valueOf(template);
		StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
	    int templateStart = 0;
	    int i = 0;
	    while (i < args.length) {
	        int placeholderStart = template.indexOf("%s", templateStart);
	        if (placeholderStart == -1) {
	            break;
	        }
	        builder.append(template.substring(templateStart, placeholderStart));
	        builder.append(args[i++]);
	        templateStart = placeholderStart + 2;
	    }
	    // For "a %s b" with 1 and 2 the result is "a 1 b [2]"; placeholders left without an
	    // argument stay as %s.
	    builder.append(template.substring(templateStart));

	    if (i < args.length) {
	        builder.append(" [");
	        builder.append(args[i++]);
	        while (i < args.length) {
	            builder.append(", ");
	            builder.append(args[i++]);
	        }
	        builder.append(']');
	    }
	}
}
