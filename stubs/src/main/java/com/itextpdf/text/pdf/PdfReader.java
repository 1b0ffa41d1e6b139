// Stands in for iText 5's com.itextpdf.text.pdf.PdfReader (AGPL, not used): hands on to OpenPDF's reader.
package com.itextpdf.text.pdf;

import java.io.IOException;

public class PdfReader {
    private final com.lowagie.text.pdf.PdfReader reader;

    public PdfReader(String filename, byte[] ownerPassword) throws IOException {
        reader = new com.lowagie.text.pdf.PdfReader(filename, ownerPassword);
    }

    public int getNumberOfPages() {
        return reader.getNumberOfPages();
    }

    public void close() {
        reader.close();
    }
}
