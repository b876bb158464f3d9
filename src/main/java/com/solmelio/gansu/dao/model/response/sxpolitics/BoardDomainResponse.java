/*
 * Same shape as BoardTypeResponse: a list of id and name items.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

public class BoardDomainResponse extends BoardTypeResponse {
}
