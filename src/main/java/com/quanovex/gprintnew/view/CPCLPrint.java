/*
 * Converts a newline-separated CPCL script into printer bytes, feeding each line in order into one
 * CpclCommand builder so output order matches input order. Each line is routed by prefix: CG/EG
 * lines become raster graphics from decoded image data, QR barcode headers are rebuilt from parsed
 * fields, QR data lines and ENDQR pass through in normalised form, CustomText lines are rendered
 * to a bitmap, and anything else is sent unchanged with " \r\n" appended.
 */
package com.quanovex.gprintnew.view;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.gprinter.command.CpclCommand;
import com.quanovex.gprintnew.ESCPrint;
import com.quanovex.gprintnew.Utils;
import com.taobao.weex.WXEnvironment;

import java.util.Vector;

public class CPCLPrint {
    public static Vector<Byte> writeCPCL(String cpcl) {
        // Carriage returns are stripped first so CRLF input splits cleanly on "\n" and no trailing
        // "\r" reaches Integer.parseInt.
        cpcl=cpcl.replaceAll("\r", "");
        String[] cmdArray = cpcl.split("\n");
        CpclCommand cpc = new CpclCommand();
        for (int i = 0; i < cmdArray.length; i++) {

            // EG CG
            if (cmdArray[i].startsWith("CG")
                    || cmdArray[i].startsWith("EG")) {
                String[] cmd = cmdArray[i].split(" ");
                // Expected form is "EG width x y data" as exactly five single-space tokens; any
                // other count sends the line through untouched, and a non-numeric field throws
                // NumberFormatException out of the method.
                if (cmd.length == 5) {
                    String command = cmd[0].replace(" ", "");
                    int width = Integer.parseInt(cmd[1].replace(" ", ""));
                    int x = Integer.parseInt(cmd[2].replace(" ", ""));
                    int y = Integer.parseInt(cmd[3].replace(" ", ""));
                    String bitmap = cmd[4].replace(" ", "");
                    // Empty image data emits nothing for this line.
                    if(TextUtils.isEmpty(bitmap)){
                        continue;
                    }else{
                        Bitmap bm = ESCPrint.getbitmap(bitmap);
                        if (command.equals("EG")) {
                            cpc.addEGraphics(x, y, width, bm);
                        }else if (command.equals("CG")) {
                            cpc.addCGraphics(x, y, width, bm);
                        }
                        if(bm!=null)bm.recycle(); //回收
                    }
                } else {
                    cpc.addUserCommand(cmdArray[i] + " \r\n");
                }
            }

            //指令输出二维码，参数如下：BARCODE QR x y M 2 U 6
            else if((cmdArray[i].startsWith("BARCODE")
                    ||cmdArray[i].startsWith("VBARCODE"))
                    && cmdArray[i].indexOf("QR")>0){
                String[] cmd = cmdArray[i].split(" ");
                // For example, "BARCODE QR 10 20 M 2 U 6" gives x=10, y=20, M=2, U=6; the M and U
                // tokens themselves are not checked, and lines with fewer than eight tokens are
                // dropped.
                if (cmd.length >= 8) {
                    int qrX = Integer.parseInt(cmd[2]);
                    int qrY = Integer.parseInt(cmd[3]);
                    int m = Integer.parseInt(cmd[5]);
                    int u = Integer.parseInt(cmd[7]);

                    //CPCL二维码参数
                    String content = String.format("%s QR %d %d M %d U %d", cmd[0], qrX, qrY, m, u);
                    cpc.addUserCommand(content + " \r\n");
                }
            }
            //ENDQR
            else if(cmdArray[i].startsWith("ENDQR")){
                cpc.addUserCommand("ENDQR\r\n");
            }
            //MA, QA, HA, LA
            else if(cmdArray[i].startsWith("MA,")||cmdArray[i].startsWith("QA,")
                    ||cmdArray[i].startsWith("HA,")||cmdArray[i].startsWith("LA,")){
                String[] cmd = cmdArray[i].split(",");
                // Lines must split into exactly two comma parts, so "QA," (one part) or data
                // containing another comma is dropped.
                if(cmd!=null&&cmd.length==2){
                    String content = String.format("%s,%s", cmd[0], cmd[1]);
                    cpc.addUserCommand(content+ " \r\n");
                }
            }
            //输出包含中文字符的文本
            else if (cmdArray[i].startsWith("CustomText")) {
                String[] cmd = cmdArray[i].split(" ");
                if (cmd != null && cmd.length > 5) {
                    int fontSize = Integer.parseInt(cmd[1]);
                    int x = Integer.parseInt(cmd[2]);
                    int y = Integer.parseInt(cmd[3]);
                    String style = cmd[4];

                    String content = "";
                    // Tokens from index 5 onward are rejoined with single spaces, so "CustomText
                    // 24 10 20 B hello world" renders "hello world".
                    for (int index = 5; index < cmd.length; index++) {
                        if (index == cmd.length - 1) {
                            content += cmd[index];
                        } else {
                            content += cmd[index] + " ";
                        }
                    }

                    Bitmap bmp = Utils.getXmlBitmap(WXEnvironment.getApplication().getApplicationContext(), content, fontSize, style, false, false, false);
                    // The rendered bitmap's own width is passed as the graphic width, and a null
                    // render is skipped.
                    if (bmp != null) {
                        cpc.addEGraphics(x, y, bmp.getWidth(), bmp);
                        bmp.recycle();
                    }
                }
            }
            // 其它命令则直接发下去
            else {
                cpc.addUserCommand(cmdArray[i] + " \r\n");
            }

        }

        // Returns everything accumulated across all lines as one byte vector.
        return cpc.getCommand();
    }

}
