/*
 * Mutable beans for one grid cell and its parts, filled through public fields and setters. type
 * starts as "" and banners as an empty list, so a cell without those keys still reads without null
 * checks; customPageDetail stays null unless the cell carries one. PageBanner.getMark turns a null
 * mark back into "", because a parser may overwrite the "" default with null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One cell of a home grid page (see ItemParser for its JSON). */
public class PageItem {
    public String type = "";
    public String imageUrl;
    public String link;
    public int layoutStyle;
    public int cellCountWidth;
    public int cellCountHeight;
    public List<PageBanner> banners = new ArrayList<>();
    public CustomPageDetail customPageDetail;

    /** The detail of a "customPage" cell (fastjson bean). */
    public static class CustomPageDetail {
        public String name;
        public String url;
    }

    /** One image of a banner row. */
    public static class PageBanner {
        public String imageUrl;
        public String title;
        public String linkUrl;
        public String url;
        public String mark = "";

        /**
         * The no-argument constructor lets a reflective parser create the bean before filling its
         * fields.
         */
        public PageBanner() {
        }

        public String getMark() {
            return mark == null ? "" : mark;
        }
    }

    public String getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public List<PageBanner> getBanners() {
        return banners;
    }

    public void setCustomPageDetail(CustomPageDetail customPageDetail) {
        this.customPageDetail = customPageDetail;
    }

    public void setCellCountWidth(int cellCountWidth) {
        this.cellCountWidth = cellCountWidth;
    }

    public void setCellCountHeight(int cellCountHeight) {
        this.cellCountHeight = cellCountHeight;
    }
}
