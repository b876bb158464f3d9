/*
 * Reply holding board messages as GovDetailResponse items; the search reply reuses this shape.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

public class BoradListResponse extends CommonResponse {
    public List<GovDetailResponse> list;
}
