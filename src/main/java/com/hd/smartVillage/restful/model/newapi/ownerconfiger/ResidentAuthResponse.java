/*
 * Holds the roles granted after resident verification; the setter keeps the caller's list object
 * itself, so later changes to that list show through getRoles.
 */
package com.hd.smartVillage.restful.model.newapi.ownerconfiger;

import com.hd.smartVillage.restful.model.admin.RoleEnum;

import java.util.List;

/**
 * （我的）住户认证后返回的权限
 */
public class ResidentAuthResponse {
  private List<RoleEnum> roles;

  public void setRoles(List<RoleEnum> roles) { this.roles = roles; }

  public List<RoleEnum> getRoles() { return roles; }
}
