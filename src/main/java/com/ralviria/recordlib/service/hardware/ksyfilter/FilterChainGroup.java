/*
 * Builds a two-stage group. The first stage is an ExternalTextureFilter that copies the external
 * texture region into an ordinary texture. It is followed by a region-limited effect chosen by
 * filterType, and both stages get the same crop rectangle. setFlipped reaches the first stage
 * through the list order fixed here.
 */
package com.ralviria.recordlib.service.hardware.ksyfilter;

import com.ralviria.recordlib.service.hardware.filter.KSYImageGroupFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 由外置纹理取样滤镜和区域滤镜组成的滤镜组
 */
public class FilterChainGroup extends KSYImageGroupFilter {
    public FilterChainGroup(boolean flipped, int filterType,float cropXoffset,
                            float cropYoffset, float cropW, float cropH
    ) {
           super(createFilterChain(flipped,filterType,cropXoffset,cropYoffset,cropW,cropH));

    }

    /**
     * 创建FilterChain，一个是ExternalTextureFilter，用于从外置纹理中取样，显示到普通纹理中。然后是按类型选择的区域滤镜
     * @param flipped 是否左右翻转
     * @param filterType 滤镜类型
     * @param cropXoffset 区域 x 偏移量
     * @param cropYoffset 区域 y 偏移量
     * @param cropW 区域宽度
     * @param cropH 区域高度
     * @return 滤镜列表
     */
    private static List createFilterChain(boolean flipped,int filterType,float cropXoffset,
                                          float cropYoffset, float cropW, float cropH

    ) {
        List m_filterChain = new ArrayList();
        m_filterChain.add(new ExternalTextureFilter(flipped,cropXoffset, cropYoffset, cropW, cropH));
        KSYImageFilter filter;
        // 16 gives RegionFilter, 17 VignetteFilter, 18 ContrastFilter and 19 RegionImageFilter;
        // any other type returns a list holding only the ExternalTextureFilter.
        if(filterType == 16){
            filter = new RegionFilter(cropXoffset, cropYoffset, cropW, cropH);
        }else if(filterType == 19){
            filter = new RegionImageFilter(cropXoffset, cropYoffset, cropW, cropH);
        }else if(filterType == 18){
            filter = new ContrastFilter(cropXoffset, cropYoffset, cropW, cropH);
        }else if(filterType == 17){
            filter = new VignetteFilter(cropXoffset, cropYoffset, cropW, cropH);
        }else {
            if(filterType != 18){
                return m_filterChain;
            }
            filter = new ContrastFilter(cropXoffset, cropYoffset, cropW, cropH);
        }
        m_filterChain.add(filter);
        return  m_filterChain;
    }

    /**
     * Casts the first entry, which createFilterChain always makes the ExternalTextureFilter.
     */
    public void setFlipped(boolean flipped){
        ((ExternalTextureFilter)this.filters.get(0)).setFlipped(flipped);
    }
}
