/*
 * Points reply holding a list of Detail entries, each with a title and an integer score.
 */
package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

public class IntegralDetailBaseResponse extends CommonResponse {
    public List<Detail> list;

    public static class Detail {
        public String title;
        public int score;
    }
}
