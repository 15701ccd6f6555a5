package com.mia.miababy.module.sns.expert;

import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ExpertSubjectListDTO;
import com.mia.miababy.module.base.RequestAdapter;

import java.util.ArrayList;

/**
 * The songs tab: pages of the expert's songs.
 */
final class RightAlbumDataSource extends LeftAlbumDataSource {

    RightAlbumDataSource(ExpertUserProfileActivity activity) {
        super(activity);
    }

    @Override
    public final void loadData(RequestAdapter.PageRequest pageRequest) {
        GroupApi.getExpertSongs(activity.userId, getPage(), new RequestAdapter.ResponseCallback(pageRequest) {
            @Override
            protected ArrayList parseResponse(BaseDTO dto) {
                return ((ExpertSubjectListDTO) dto).getSubjects();
            }
        });
    }
}
