package app.mobi.getassist.drawers;

/**
 * One entry of the navigation drawer menu: its title, an icon resource (0 for none) and whether
 * it carries the "NEW" badge.
 */
public class DrawerItem {

    private String title;
    private int icon;
    private boolean isNew;

    public DrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
