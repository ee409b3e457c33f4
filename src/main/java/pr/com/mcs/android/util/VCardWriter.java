/*
 * Writes a single vCard 3.0 contact as a UTF-8 file with CRLF line endings, escaping text values
 * for the vCard format. The full name falls back to the organization when empty, and the two
 * street lines are joined into one address field.
 */
package pr.com.mcs.android.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes one contact as a vCard 3.0 file: a person (first and last name, title, full name) or an
 * organization, with a work phone and address.
 */
public class VCardWriter {

    public static void write(File file, String firstName, String lastName, String title, String fullName,
                             String organization, String phone, String street1, String street2, String city,
                             String state, String zip) throws Exception {
        // Joining and then trimming drops the gap when a line is missing: null and "Suite 2" give
        // "Suite 2".
        String street = (value(street1) + " " + value(street2)).trim();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write("BEGIN:VCARD\r\nVERSION:3.0\r\n");
            writer.write("N:" + escape(lastName) + ";" + escape(firstName) + ";;;\r\n");
            // An empty or null full name is replaced by the organization, so the card still has a
            // display name.
            writer.write("FN:" + escape(value(fullName).isEmpty() ? organization : fullName) + "\r\n");
            writer.write("TITLE:" + escape(title) + "\r\n");
            writer.write("ORG:" + escape(organization) + "\r\n");
            // The phone is written as given, without escaping.
            writer.write("TEL;TYPE=WORK,VOICE:" + value(phone) + "\r\n");
            writer.write("ADR;TYPE=WORK:;;" + escape(street) + ";" + escape(city) + ";" + escape(state) + ";"
                    + escape(zip) + ";\r\n");
            writer.write("END:VCARD\r\n");
        }
    }

    private static String value(String text) {
        return text == null ? "" : text;
    }

    private static String escape(String text) {
        // The backslash is escaped first so the backslashes added for commas, semicolons and
        // newlines are not doubled again; a;b becomes a\;b.
        return value(text).replace("\\", "\\\\").replace(",", "\\,").replace(";", "\\;").replace("\n", "\\n");
    }
}
