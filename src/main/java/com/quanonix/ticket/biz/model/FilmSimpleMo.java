package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class FilmSimpleMo extends BaseMo  implements Serializable{
 /**
  * -1 means no date was set. Otherwise it holds the date as a yyyyMMdd number.
  */
 public long showDate = -1;//排期日期yyyyMMdd
 public List<PrivilegeTagSimpleMo> privilegeTags;//抢票标签列表
 public List<ActivitySimpleMo> activities;//影票配置列表 目前个数大于1 是有团购标签 等于0 是有降价标签 如果等于1 则有预购标签
 public String maxVersion;// 最大放映版本Code
 public String filmId;//影院影片编码
 public String filmName;//影片名称
 public String filmEnName;//影片英文名称
 public String rating;//用户评分
 public String directors;//导演
 public String actors;//演员
 public String trailer;//影片预告片地址
 public String poster;//影片海报地址
 public String duration;//影片时长
 public String country;//影片国家
 public String filmType;//影片类型
 public String lightComment;//点评
 public String filmVersion;//影片最大的版本号，(2D、2DIMAX、3D、3DRealD、3DIMAX)
public String showStatus;// 状态 1 : 上映中  2 : 未上映
 public String activityTag;//:活动标签 取值:NO_ACTIVITY 无活动 PRE_SALE 预售，GROUP_BUY 团购，DISCOUNT 降价
 public String extPoster;//推荐海报图片链接，是特殊尺寸，用于会员页3D长海报楼层推荐
}
