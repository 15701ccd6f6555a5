/*
 * Response wrapper holding a Content object that lists KidClothesSpu entries under
 * children_spu_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.KidClothesSpu;

import java.util.ArrayList;

public class KidClothesSpuDto extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<KidClothesSpu> children_spu_list;
    }
}
