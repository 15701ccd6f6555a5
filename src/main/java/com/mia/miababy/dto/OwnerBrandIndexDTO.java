/*
 * Holds a list of OwnerBrandModuleInfo modules; clearDirtyData removes in place the modules whose
 * backing data is missing, judged by each module's type.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.OwnerBrandModuleInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class OwnerBrandIndexDTO extends BaseDTO {

    public Content content;

    public class Content {
        public ArrayList<OwnerBrandModuleInfo> list;
    }

    public void clearDirtyData() {
        if (content.list != null && !content.list.isEmpty()) {
            Iterator<OwnerBrandModuleInfo> iterator = content.list.iterator();
            while (iterator.hasNext()) {
                OwnerBrandModuleInfo info = iterator.next();
                // Types 1, 3, 4 and 7 need a non-empty data list; types 2 and 6 need data_img with
                // a non-null img. For example, a type 2 module whose data_img is set but whose img
                // is null is removed.
                switch (info.type) {
                    // modules backed by a data list
                    case 1:
                    case 3:
                    case 4:
                    case 7:
                    {
                        if (info.data == null || info.data.isEmpty()) {
                            iterator.remove();
                        }
                        break;
                    }
                    // modules backed by an image
                    case 2:
                    case 6:
                    {
                        if (info.data_img == null || info.data_img.img == null) {
                            iterator.remove();
                        }
                        break;
                    }
                    // Any other type, such as 5, is kept whatever its data holds.
                    default:
                        break;
                }
            }
        }
    }

}
