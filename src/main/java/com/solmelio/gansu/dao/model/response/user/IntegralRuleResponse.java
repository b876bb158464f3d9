/*
 * Rules reply that reuses IntegralDetailBaseResponse.Detail for its title and score entries.
 */
package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

public class IntegralRuleResponse extends CommonResponse {
    public List<IntegralDetailBaseResponse.Detail> list;
}
