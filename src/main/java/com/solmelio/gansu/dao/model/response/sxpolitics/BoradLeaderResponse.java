package com.solmelio.gansu.dao.model.response.sxpolitics;

/**
 * Reuses BoardTypeResponse's shape: a list of id and name items.
 */
public class BoradLeaderResponse extends BoardTypeResponse {
}
