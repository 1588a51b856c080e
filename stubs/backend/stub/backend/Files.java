/*
 * Backend stand-in (stubs/backend): S3 and Cognito, which can't be had here. Objects PUT to
 * /<bucket>/<key> are kept and served back by GET on the same path; the Cognito identity calls the S3
 * client makes first get an identity and short-lived keys of this server's own. Also writes the one-page
 * PDF of a shared project log.
 */
package stub.backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import static stub.backend.Call.row;

class Files {

    static void put(Store store, String path, byte[] bytes, String type) {
        store.blobs.put(path.startsWith("/") ? path : "/" + path, new Store.Blob(bytes, type == null ? "application/octet-stream" : type));
    }

    /** The data of an aws-chunked upload: chunks of "<hex size>;chunk-signature=...\r\n<bytes>\r\n", the last one empty. */
    static byte[] unchunk(byte[] in) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < in.length; ) {
            int eol = i;
            while (in[eol] != '\r') eol++;
            int size = Integer.parseInt(new String(in, i, eol - i, StandardCharsets.US_ASCII).split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(in, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    /** The URL of an uploaded object whose key ends with this one, in whichever bucket it landed. */
    static String url(Store store, String base, String key) {
        for (String path : store.blobs.keySet()) if (path.endsWith("/" + key)) return base + path;
        return base + "/getassist-production/" + key;
    }

    /** Cognito Identity (GetId, GetCredentialsForIdentity) as the AWS SDK's credentials provider calls it. */
    static Object cognito(Store store, String target, Map<String, Object> body) {
        String identity = body.get("IdentityId") != null ? String.valueOf(body.get("IdentityId")) : "us-east-1:" + UUID.randomUUID();
        if (target.endsWith("GetId")) return row("IdentityId", identity);
        if (target.endsWith("GetOpenIdToken")) return row("IdentityId", identity, "Token", UUID.randomUUID().toString());
        return row("IdentityId", identity, "Credentials", row("AccessKeyId", "STANDIN" + Store.uuid().substring(0, 12).toUpperCase(),
                "SecretKey", UUID.randomUUID().toString(), "SessionToken", UUID.randomUUID().toString(),
                "Expiration", System.currentTimeMillis() / 1000 + 3600));
    }

    /** A one-page PDF holding the text, line by line. */
    static byte[] pdf(String text) {
        StringBuilder content = new StringBuilder("BT /F1 11 Tf 50 780 Td 14 TL\n");
        for (String line : text.split("\n")) content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        content.append("ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int n = 0; n < objects.length; n++) {
            offsets[n] = pdf.length();
            pdf.append(n + 1).append(" 0 obj\n").append(objects[n]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
