/*
 * Holds the details of one attached file: name, size in kilobytes and megabytes, actualImage,
 * path, extension and guid. Values are set once in the constructor and only read back through
 * getters.
 */
package app.mobi.getassist.model;

public class AttachmentMediaDataModel {
    private String mFileName;
    private double sizeKb;
    private final double sizeMb;
    private String actualImage;
    private String filePath;
    private String fileExtension;
    private String guid;

    /**
     * Stores each argument as given, with no checks. Nothing ties sizeKb to sizeMb, so callers
     * must pass values that agree, and null strings pass through unchanged.
     */
    public AttachmentMediaDataModel(String fileName, double sizeKb, double sizeMb, String actualImage,
                                    String filePath, String fileExtension, String guid) {
        this.mFileName = fileName;
        this.sizeKb = sizeKb;
        this.sizeMb = sizeMb;
        this.actualImage = actualImage;
        this.filePath = filePath;
        this.fileExtension = fileExtension;
        this.guid = guid;
    }

    public double getSizeMb() {
        return sizeMb;
    }


    public String getFileName() {
        return mFileName;
    }

    public double getSizeKb() {
        return sizeKb;
    }

    public String getActualImage() {
        return actualImage;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileExtension() {
        return fileExtension;
    }


    public String getGuid() {
        return guid;
    }
}
