/*
 * Static helpers with no shared state: reading CR LF lines and whole streams, probing hosts with
 * the system ping command, finding a non-loopback local address, encoding bitmaps as JPEG bytes,
 * deriving the Wi-Fi broadcast address and checking for a connected Wi-Fi network. The broadcast
 * path is a chain: getBroadcastAddress formats the DHCP mask and address as dotted strings, and
 * getBroadIp inverts and ORs them octet by octet. intTOstr then keeps each octet as eight binary
 * digits, and parseIp with strToint turns those back into dotted decimal.
 */
package com.dorlavio.remotecontroller.data.socket;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class IoUtils {

  /**
   * Reads byte by byte until a CR followed by an LF has been appended, and keeps that pair in the
   * result; i is the previous byte and j the latest. Each byte is cast straight to a char, so
   * UTF-8 text is not decoded. At end of stream it returns whatever was read, possibly without CR
   * LF.
   */
  public static String readLine(InputStream paramInputStream) throws IOException {
    int i = 0;
    int j = 0;
    StringBuilder localStringBuilder = new StringBuilder();
    while (j != -1) {
      if ((i == 13) && (j == 10)) {
        break;
      }
      i = j;
      j = paramInputStream.read();
      if (j == -1) {
        break;
      }
      localStringBuilder.append((char) j);
    }
    String str = localStringBuilder.toString();
    // An immediate end of stream and a bare CR LF blank line both yield null, so callers cannot
    // tell them apart.
    if ((str == null) || str.isEmpty() || (str.equals("\r\n"))) {
      str = null;
    }
    return str;
  }

  /**
   * 将InputStream转成String
   *
   * @param inputStream input stream.
   * @return a string.
   */
  public static String inputStreamToString(InputStream inputStream) {
    // Collects all the bytes before decoding them as UTF-8 once, so a character split across
    // 2048-byte chunks stays intact. The stream is left open. A null stream or a failed read gives
    // null.
    if (inputStream == null) {
      return null;
    }
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    byte[] buffer = new byte[2048];
    int len;
    try {
      while ((len = inputStream.read(buffer)) != -1) {
        outStream.write(buffer, 0, len);
      }
      return outStream.toString("UTF-8");
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * check ip address that is valid or not.
   *
   * @param ipAddress ip
   * @return true is success
   */
  public static boolean pingIpAddress(String ipAddress) {
    // Sends one echo request with a 10-second -w deadline and blocks until ping exits. Only exit
    // status 0 gives true; an IOException or an interrupt gives false.
    try {
      Process process = Runtime.getRuntime().exec("/system/bin/ping -c 1 -w 10 " + ipAddress);
      int status = process.waitFor();
      if (status == 0) {
        return true;

      } else {
        return false;
      }
    } catch (IOException e) {
      e.printStackTrace();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Runs ping against the address and reads up to 5 lines of its output.
   *
   * @param ipAddress ip地址
   */
  public static void pingAddressPrint(String ipAddress) {
    String line = "";
    String result = "";
    Process process = null;
    try {
      // Without a count ping keeps running, so the finally block destroys the process after
      // reading.
      process = Runtime.getRuntime().exec("ping " + ipAddress);
      InputStreamReader r = new InputStreamReader(process.getInputStream());

      LineNumberReader returnData = new LineNumberReader(r);
      int i = 0;
      // A sixth line is read before the limit check breaks the loop, so this waits for one line
      // beyond the five kept.
      while (((line = returnData.readLine()) != null)) {
        if (i >= 5) {
          break;
        }
        result += "\r\n";
        result += line;
        i++;
      }
      System.out.println(result);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (process != null) {
        process.destroy();
      }
    }
  }

    /**
     * @param useIPv4 true for the first IPv4 address, false for the first IPv6 address
     */

  public static String getLocalIPAddress(boolean useIPv4) {
    // Returns the first non-loopback address of the wanted family, in the platform's enumeration
    // order; a colon marks IPv6. Any exception, or no match, leads to the empty string.
    try {
      for (Enumeration localEnumeration1 = NetworkInterface.getNetworkInterfaces();
           localEnumeration1.hasMoreElements();
           ) {
        NetworkInterface localNetworkInterface =
            (NetworkInterface) localEnumeration1.nextElement();
        for (Enumeration localEnumeration2 = localNetworkInterface.getInetAddresses();
             localEnumeration2.hasMoreElements();
             ) {
          InetAddress localInetAddress =
              (InetAddress) localEnumeration2.nextElement();
          if (!localInetAddress.isLoopbackAddress()) {
            String hostAddress = localInetAddress.getHostAddress();
            boolean ipv4 = hostAddress.indexOf(':') < 0;

            if (useIPv4) {
              if (ipv4) {
                return hostAddress;
              }
            } else if (!ipv4) {
              // The scope suffix after '%' is cut and the rest upper-cased, so fe80::1%wlan0
              // becomes FE80::1.
              int i = hostAddress.indexOf('%');
              if (i < 0) {
                return hostAddress.toUpperCase();
              }
              return hostAddress.substring(0, i).toUpperCase();
            }
          }
        }
      }
    } catch (Exception localException) {
    }
    return "";
  }

  public static byte[] getJpgStream(Bitmap bitmap) {
    return getJpgStream(bitmap, 100);
  }

  /**
   * number is the JPEG quality from 0 to 100 that Bitmap.compress expects; getJpgStream(bitmap)
   * passes 100.
   */
  public static byte[] getJpgStream(Bitmap bitmap, int number) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, number, baos);
    return baos.toByteArray();
  }

    /**
     * 获取广播地址
     * @param context
     * @return
     * @throws UnknownHostException
     */
  public static InetAddress getBroadcastAddress(Context context) throws UnknownHostException {
    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    DhcpInfo dhcp = wifi.getDhcpInfo();
    // Without DHCP data it falls back to the limited broadcast address.
    if (dhcp == null) {
      return InetAddress.getByName("255.255.255.255");
    }
    int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
    byte[] quads = new byte[4];
    for (int k = 0; k < 4; k++) {
      quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
    }
      //计算新网段广播地址
    InetAddress address = InetAddress.getByAddress(quads);
    // The result comes from dotted strings of the DHCP netmask and address. Because netIp is a
    // numeric literal, getByName parses it without a DNS lookup.
    String netIp = getBroadIp(Formatter.formatIpAddress(dhcp.netmask), Formatter.formatIpAddress(dhcp.ipAddress));
    return InetAddress.getByName(netIp);
  }


    /**
     * Builds the broadcast address from a dotted subnet mask and a dotted ip address.
     * @param mask
     * @param ip
     * @return
     */
  public static String getBroadIp(String mask, String ip) {
    String[] maskArr = mask.split("\\.");
    String[] ipArr = ip.split("\\.");
    StringBuffer result = new StringBuffer();

    int mask1 = ~Integer.parseInt(maskArr[0]);
    int mask2 = ~Integer.parseInt(maskArr[1]);
    int mask3 = ~Integer.parseInt(maskArr[2]);
    int mask4 = ~Integer.parseInt(maskArr[3]);
    maskArr[0] = String.valueOf(mask1);
    maskArr[1] = String.valueOf(mask2);
    maskArr[2] = String.valueOf(mask3);
    maskArr[3] = String.valueOf(mask4);

    result.delete(0, result.length());
    String ip1 = String.valueOf(Integer.parseInt(ipArr[0]));
    String ip2 = String.valueOf(Integer.parseInt(ipArr[1]));
    String ip3 = String.valueOf(Integer.parseInt(ipArr[2]));
    String ip4 = String.valueOf(Integer.parseInt(ipArr[3]));
    ipArr[0] = ip1;
    ipArr[1] = ip2;
    ipArr[2] = ip3;
    ipArr[3] = ip4;
      //与ip
    result.delete(0, result.length());
    // The inverted mask is negative, so a result such as -256 | 192 = -64 carries the wanted
    // octet, 192, only in its low byte.
    String mask_1 = String.valueOf(Integer.parseInt(maskArr[0]) | Integer.parseInt(ipArr[0]));
    String mask_2 = String.valueOf(Integer.parseInt(maskArr[1]) | Integer.parseInt(ipArr[1]));
    String mask_3 = String.valueOf(Integer.parseInt(maskArr[2]) | Integer.parseInt(ipArr[2]));
    String mask_4 = String.valueOf(Integer.parseInt(maskArr[3]) | Integer.parseInt(ipArr[3]));
    maskArr[0] = mask_1;
    maskArr[1] = mask_2;
    maskArr[2] = mask_3;
    maskArr[3] = mask_4;
    for (int i = 0; i < maskArr.length; i++) {
      result.append(intTOstr(maskArr[i]));
      result.append(".");
    }
    result.deleteCharAt(result.length() - 1);
    mask = parseIp(result.toString());
    return mask;
  }

  /**
   * Returns eight binary digits. A value from 0 to 255 is left-padded, so 5 gives 00000101. A
   * negative value has 32 digits, so k is negative and only the last eight, the low byte, are
   * kept: -64 gives 11000000.
   */
  private static String intTOstr(int num) {
    String str = Integer.toBinaryString(num);
    int k = 8 - str.length();
    for (int i = 0; i < k; i++) {
      str = "0" + str;
    }
    if (k < 0) {
      str = str.substring(24, 32);
    }
    return str;
  }

  private static String intTOstr(String num) {
    int temp = Integer.parseInt(num);
    return intTOstr(temp);
  }

  private static String parseIp(String ipStr) {
    String[] maskStr = ipStr.split("\\.");
    StringBuffer stringBuffer = new StringBuffer();
    for (int i = 0; i < maskStr.length; i++) {
      stringBuffer.append(strToint(maskStr[i]));
      stringBuffer.append(".");
    }
    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
    return stringBuffer.toString();
  }

  /**
   * Adds 2 to the power of each digit's place, so 11000000 gives 128 + 64 = 192; += narrows
   * Math.pow's double back to int.
   */
  private static int strToint(String str) {
    int k = str.length();
    int sum = 0;
    for (int i = 0; i < str.length(); i++) {
      String num = String.valueOf(str.charAt(i));
      sum += Math.pow(2, k - 1) * Integer.parseInt(num);
      k--;
    }
    return sum;
  }


    /**
     * wifi是否连接可用
     * @param context
     * @return
     */
  public static boolean isWifiEnable(Context context) {
    // From API 21 the connected Wi-Fi networks are looked for among all networks. The result is
    // true when at least one is found.
    if (Build.VERSION.SDK_INT < 21) {
      ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(
              Context.CONNECTIVITY_SERVICE);
      NetworkInfo wifiNetworkInfo = connectManager.getNetworkInfo(
              ConnectivityManager.TYPE_WIFI);
      return wifiNetworkInfo.isConnected();
    } else {
      ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(
              Context.CONNECTIVITY_SERVICE);
      Network[] networks = connectManager.getAllNetworks();
      NetworkInfo networkInfo;
      for (int i = 0; i < networks.length; i++) {
        // getNetworkInfo may return null for a network that has gone since getAllNetworks ran, so
        // such entries are skipped.
        networkInfo = connectManager.getNetworkInfo(networks[i]);
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
          return true;
        }
      }
      return false;
    }
  }
}
