package com.mia.miababy.module.sns.expert;

import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserColumnListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

import java.util.ArrayList;

/**
 * The column tab: pages of the expert's column articles, of the album chosen in the filter (all for
 * the default album). The first page starts with the filter bar's row (the chosen album) and brings
 * the expert's albums for the filter.
 */
final class AllAlbumDataSource extends LeftAlbumDataSource {

    AllAlbumDataSource(ExpertUserProfileActivity activity) {
        super(activity);
    }

    @Override
    public final void loadData(RequestAdapter.PageRequest pageRequest) {
        final boolean firstPage = isFirstPage();
        String albumId = activity.selectedAlbum == null ? null : activity.selectedAlbum.id;
        GroupApi.getUserAlbumArticles(activity.userId, albumId, getPage(), new RequestAdapter.ResponseCallback(pageRequest) {
            @Override
            protected ArrayList parseResponse(BaseDTO dto) {
                UserColumnListDTO.UserColumnListWrapper content = ((UserColumnListDTO) dto).content;
                ArrayList<MYData> items = new ArrayList<MYData>();
                if (content == null) {
                    return items;
                }
                if (firstPage) {
                    activity.albumList = content.album_list;
                    items.add(activity.selectedAlbum);
                }
                if (content.article_list != null) {
                    items.addAll(content.article_list);
                }
                return items;
            }
        });
    }
}
