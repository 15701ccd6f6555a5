/*
 * Names the two groupon tabs; a link's tab value is compared with these names.
 */
package com.mia.miababy.activity;

enum GrouponTabActivity$TabType
{
  list,

  mine;
}
