package com.mia.miababy.module.plus.recruitactivity;

import com.mia.miababy.model.MYData;

/**
 * A ranking row of the recruit list that stands for a section, not for one rank: 0 the top three,
 * 1 the show-more row under the ranks. Both read the screen's ranking.
 */
final class RankSectionItem extends MYData {
    final RecruitActivityDetailActivity activity;
    final int section;

    RankSectionItem(RecruitActivityDetailActivity activity, int section) {
        this.activity = activity;
        this.section = section;
    }
}
