/*
 * Static helpers that read the device's network identity through NetworkInterface: the MAC of the
 * first interface that reports one, a short MD5-based id derived from it, and an IP address of the
 * requested family. Each helper walks the interfaces afresh on every call. Each returns an empty
 * string when nothing fits or an exception occurs, and the external address is only a stored
 * field.
 */
package unnamed;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Locale;

/** The device's network identity: MAC address, its hash id and the IP address. */
public class BoxInfo {

    /** The MAC address of the first network interface that has one, as "AA:BB:...", or "". */
    public static String getMacAddress() {
        try {
            // Interfaces are taken in the order the system lists them, and the first one with a
            // non-empty hardware address wins. Loopback, which reports no MAC, is passed over.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte is printed as two uppercase hex digits, joined by colons; a byte
                    // of -1 prints as FF because Formatter treats Byte values as unsigned.
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format(Locale.US, "%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The device hash id: the first 8 hex digits of the MAC address's MD5, or "" without a MAC. */
    public static String getMacHash() {
        String mac = getMacAddress();
        if (mac.isEmpty()) {
            return "";
        }
        try {
            // The digest is taken over the UTF-8 bytes of the colon-separated uppercase MAC
            // string, so the id depends on that exact format.
            byte[] digest = MessageDigest.getInstance("MD5").digest(mac.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                sb.append(String.format(Locale.US, "%02X", digest[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Whether the device shows its external address; this box shows the local one. */
    public static boolean useExternalIp() {
        return false;
    }

    /** The external address as last learnt; no lookup is made on the caller's thread. */
    public static String getExternalIp(boolean refresh) {
        return externalIp;
    }

    /**
     * Starts empty, and nothing in this class sets it; getExternalIp returns whatever is held
     * here.
     */
    public static String externalIp = "";

    /** The first non-loopback address of the device, IPv6 when asked for, else IPv4; or "". */
    public static String getLocalIp(boolean ipv6) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    // Loopback addresses are skipped in both modes. The first address of the
                    // wanted family, in interface order, is returned.
                    if (!addr.isLoopbackAddress() && (ipv6 ? addr instanceof Inet6Address : addr instanceof Inet4Address)) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
