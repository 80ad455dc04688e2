// Stand-in for the axaet iBeacon library (com.axaet.ibeacon.beans.iBeaconClass): parses the iBeacon
// frame of a BLE advertisement (uuid, major, minor, tx power) and computes the distance from tx power and rssi.
package com.axaet.ibeacon.beans;

import android.bluetooth.BluetoothDevice;

public class iBeaconClass {
    private static final iBeaconClass instance = new iBeaconClass();

    public static iBeaconClass getInstance() {
        return instance;
    }

    public static class iBeacon {
        public String proximityUuid;
        public int major;
        public int minor;
        public int txPower;
        public int rssi;
        public double distance;
    }

    /** Returns null when the scan record holds no iBeacon frame. */
    public iBeacon formToiBeacon(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        int i = 0;
        while (i + 1 < scanRecord.length) {
            int len = scanRecord[i] & 0xff;
            if (len == 0 || i + len >= scanRecord.length) {
                break;
            }
            // AD type 0xFF manufacturer data: Apple 0x004C, iBeacon type 0x02, length 0x15
            if (len >= 26 && (scanRecord[i + 1] & 0xff) == 0xff && (scanRecord[i + 2] & 0xff) == 0x4c
                    && scanRecord[i + 3] == 0 && scanRecord[i + 4] == 0x02 && scanRecord[i + 5] == 0x15) {
                int p = i + 6;
                StringBuilder hex = new StringBuilder();
                for (int k = 0; k < 16; k++) {
                    hex.append(String.format("%02X", scanRecord[p + k] & 0xff));
                }
                iBeacon beacon = new iBeacon();
                beacon.proximityUuid = hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16)
                        + "-" + hex.substring(16, 20) + "-" + hex.substring(20, 32);
                beacon.major = ((scanRecord[p + 16] & 0xff) << 8) | (scanRecord[p + 17] & 0xff);
                beacon.minor = ((scanRecord[p + 18] & 0xff) << 8) | (scanRecord[p + 19] & 0xff);
                beacon.txPower = scanRecord[p + 20];
                beacon.rssi = rssi;
                beacon.distance = calculateDistance(beacon.txPower, rssi);
                return beacon;
            }
            i += len + 1;
        }
        return null;
    }

    /** Log-distance path loss (exponent 2): metres at which rssi is measured for the 1 m tx power. */
    private static double calculateDistance(int txPower, int rssi) {
        if (rssi == 0 || txPower == 0) {
            return -1.0;
        }
        return Math.round(Math.pow(10d, (txPower - rssi) / 20.0) * 100) / 100.0;
    }
}
