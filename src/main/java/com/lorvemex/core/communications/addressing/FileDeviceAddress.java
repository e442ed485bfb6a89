package com.lorvemex.core.communications.addressing;

import com.lorvemex.core.utilities.StringUtils;

public class FileDeviceAddress extends DeviceAddress {
    private final String fileName;

    public FileDeviceAddress(String fileName) {
        // Null becomes "", so equals and hashCode never meet a null name.
        this.fileName = StringUtils.isEmpty(fileName) ? "" : fileName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FileDeviceAddress) {
            FileDeviceAddress other = (FileDeviceAddress)obj;
            return fileName.equals(other.fileName);
         }
        return false;
    }

    @Override
    public int hashCode() {
        return fileName.hashCode();
    }

    @Override
    public String toString() {
        return "file://" + fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public static FileDeviceAddress tryParse(String addressString) {
        if (StringUtils.isEmpty(addressString))
            return null;

        String fileName;
        String sLower = addressString.toLowerCase();
        if (sLower.startsWith("file://"))
            fileName = addressString.substring(7);
        else if (sLower.startsWith("file:"))
            fileName = addressString.substring(5);
        else
            return null;
        return new FileDeviceAddress(fileName);
    }

}
