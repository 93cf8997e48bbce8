package com.quanovex.gprintnew.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

/**
 * Only QR_CODE is supported; every other format throws IllegalArgumentException.
 */
public final class MultiFormatWriter implements Writer {

  /**
   * Encode a barcode using the default settings.
   *
   * @param contents             The contents to encode in the barcode
   * @param format               The barcode format to generate
   * @param width                The preferred width in pixels
   * @param height               The preferred height in pixels
   */
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width, int height,
                          Map<EncodeHintType,?> hints) throws WriterException {

    Writer writer;
    switch (format) {
      case QR_CODE:
        writer = new QRCodeWriter();
        break;
      default:
        throw new IllegalArgumentException("No encoder available for format " + format);
    }
    // Builds a new QRCodeWriter on each call, so calls share no encoder state.
    return writer.encode(contents, format, width, height, hints);
  }
}
