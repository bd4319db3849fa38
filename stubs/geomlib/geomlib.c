/* Stand-in for GeomLibrary_<version>.so, the native geometry library that common/Geomitry.java binds through JNA
 * (the original is not served anywhere). Only the functions that T3, T5, T6, the electronic-eye and the TMC tools and
 * Geomitry.main reach.
 * Coordinates: integers in 1/2560 arc-second (1 degree = 9216000). Struct layouts follow Geomitry.GeomitryFunc.
 *
 * Sheet (task) numbers, 11 digits "LCCCCCRRRRR": L = level 0-5, CCCCC = column, RRRRR = row of the level's task grid,
 * which starts at 20E / 0N (184320000, 0) like TaskManagement.CreateTask. A level-L sheet is 1152000*4^L wide and
 * 768000*4^L high (level 0: 7.5' x 5'), the task size of model1/MapTaskDivInfo.txt, so a sheet is one task:
 * lower-left corner (184320000 + C*w, R*h). Numbers of another form, or outside 20E-148E / 0N-98.67N, are refused.
 *
 * Real work: grid clipping of lines (Liang-Barsky) and polygons (Sutherland-Hodgman; a concave polygon that leaves
 * and re-enters a cell gives one ring joined by zero-width edges along the cell border), polygon and rectangle,
 * reduction, the eye-tool geometry (metres on a local plane, WGS84 equator radius).
 * T6's polygon sets: error_polygons_process splits a ring that is not simple (the grid clipping's zero-width joins,
 * repeated points, spikes) into its simple pieces and returns a simple ring unchanged; polygons_to_convex gives the
 * split lines that cut a ring into convex pieces (ear clipping, then Hertel-Mehlhorn). */
#include <limits.h>
#include <math.h>
#include <stddef.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define ORGX 184320000LL
#define MAXX 1363968000LL
#define MAXY 909312000LL
#define MPU (6378137.0 * M_PI / 180 / 9216000) /* metres per unit of latitude */

typedef struct { double x, y, z; } point_t;
typedef struct { point_t *points; int capacity, count; } geom_t;
typedef struct polygon_s { geom_t geom; struct polygon_s *next; } polygon_t; /* polyline_t alike */
typedef struct node_s { polygon_t polygon; struct node_s *next, *prev; } node_t;
typedef struct { node_t *header, *trailer; int num; } polygons_t;
typedef struct { int *x, *y, *z, *idx; int pt_num, num, pt_cap, num_cap; } pjava_t;
typedef struct { int *lines, *idx; int line_num, num, lines_cap, num_cap; } split_t;
typedef struct { int pt_num, num; int *idx, *x, *y, *z; } red_t;          /* z only for polygons */
typedef struct { double permit, min_angle, max_angle, length, height, area, sd_len; } param_t; /* lines: 5 */
typedef struct { int pt_num, num, bottom, top, left, right, nx, ny; int *idx, *x, *y, *z; } div_in_t;
typedef struct { int *x, *y, *idx, *per, *tx, *ty; int pt_num, num, per_num; } div_out_t;
typedef struct { int *x, *y, *z, *idx, *per, *tx, *ty; int pt_num, num, per_num; } pdiv_out_t;

/* growable int buffers */
typedef struct { int *v; int n, cap; } buf;
static void put(buf *b, int v) {
	if (b->n == b->cap) b->v = realloc(b->v, (b->cap = b->cap ? 2 * b->cap : 256) * sizeof(int));
	b->v[b->n++] = v;
}
static int *dup(const int *a, int n) { int *r = malloc((n ? n : 1) * sizeof(int)); if (a) memcpy(r, a, n * sizeof(int)); return r; }
typedef struct { buf x, y, z, idx, tx, ty, per; } out_t;   /* pieces: points, counts, cells; per input: piece count */

/* ---- sheet numbers ---- */
int coor_get_range_by_taskid(const char *id, int *lbx, int *lby, int *rtx, int *rty) {
	if (strlen(id) != 11 || strspn(id, "0123456789") != 11 || id[0] > '5') return 1;
	long long w = 1152000LL << 2 * (id[0] - '0'), h = 768000LL << 2 * (id[0] - '0');
	long long c = atoll(id + 1) / 100000, r = atoll(id + 6), x = ORGX + c * w, y = r * h;
	if (x + w > MAXX || y + h > MAXY) return 2;
	*lbx = x, *lby = y, *rtx = x + w, *rty = y + h;
	return 0;
}
int coor_get_taskid_by_coor(int x, int y, char *id) { /* level-0 sheet holding (x, y) */
	if (x < ORGX || x >= MAXX || y < 0 || y >= MAXY) return 1;
	sprintf(id, "0%05lld%05d", (x - ORGX) / 1152000, y / 768000);
	return 0;
}

/* ---- clipping to a cell r = {xmin, ymin, xmax, ymax} ---- */
static int lb(double *t0, double *t1, double dx, double dy, double x, double y, const double *r) {
	double p[4] = {-dx, dx, -dy, dy}, q[4] = {x - r[0], r[2] - x, y - r[1], r[3] - y};
	for (int i = 0; i < 4; i++) {
		if (p[i] == 0) { if (q[i] < 0) return 0; continue; }
		double t = q[i] / p[i];
		if (p[i] < 0) { if (t > *t1) return 0; if (t > *t0) *t0 = t; }
		else { if (t < *t0) return 0; if (t < *t1) *t1 = t; }
	}
	return *t1 > *t0;
}
static void pt(out_t *o, int x, int y, int z) { put(&o->x, x), put(&o->y, y), put(&o->z, z); }
static void add_pt(out_t *o, int start, int x, int y) { /* to a line piece, without repeats */
	if (o->x.n == start || o->x.v[o->x.n - 1] != x || o->y.v[o->y.n - 1] != y) pt(o, x, y, 0);
}
/* ends the piece begun at point index start: kept with its cell when it has min points, else dropped */
static int end_piece(out_t *o, int start, int min, int cx, int cy) {
	int n = o->x.n - start;
	if (n < min) { o->x.n = o->y.n = o->z.n = start; return 0; }
	put(&o->idx, n), put(&o->tx, cx), put(&o->ty, cy);
	return 1;
}
static int clip_line(out_t *o, const int *x, const int *y, int n, const double *r, int cx, int cy) {
	int pieces = 0, open = 0, start = o->x.n;
	for (int i = 0; i + 1 < n; i++) {
		double dx = x[i + 1] - x[i], dy = y[i + 1] - y[i], t0 = 0, t1 = 1;
		if (dx == 0 && dy == 0) continue;
		if (!lb(&t0, &t1, dx, dy, x[i], y[i], r)) { if (open) pieces += end_piece(o, start, 2, cx, cy); open = 0; continue; }
		if (open && t0 > 0) pieces += end_piece(o, start, 2, cx, cy), open = 0;
		if (!open) start = o->x.n, add_pt(o, start, lround(x[i] + t0 * dx), lround(y[i] + t0 * dy)), open = 1;
		add_pt(o, start, lround(x[i] + t1 * dx), lround(y[i] + t1 * dy));
	}
	if (open) pieces += end_piece(o, start, 2, cx, cy);
	return pieces;
}

typedef struct { double x, y; int z, added; } vtx;
/* one Sutherland-Hodgman pass: keeps the side where coordinate k (0 x, 1 y) is <= v (le) or >= v */
static int sh_pass(const vtx *in, int n, vtx *out, int k, double v, int le) {
	int m = 0;
	for (int i = 0; i < n; i++) {
		const vtx *a = &in[(i + n - 1) % n], *b = &in[i];
		double av = k ? a->y : a->x, bv = k ? b->y : b->x;
		int ain = le ? av <= v : av >= v, bin = le ? bv <= v : bv >= v;
		if (ain != bin) {
			double t = (v - av) / (bv - av);
			out[m] = (vtx){a->x + t * (b->x - a->x), a->y + t * (b->y - a->y), 0, 1};
			if (k) out[m].y = v; else out[m].x = v;
			m++;
		}
		if (bin) out[m++] = *b;
	}
	return m;
}
static int on_side(const vtx *a, const vtx *b, const double *r) {
	return (a->x == b->x && (a->x == r[0] || a->x == r[2])) || (a->y == b->y && (a->y == r[1] || a->y == r[3]));
}
/* clips a ring (closed or not) to r and adds the result as one closed piece. z: 2 where the outline starts to run
 * along the cell border, 3 where it leaves it, else the input z (0 for added points); a ring covering all of r
 * (return -1) has z 2 at its first and 3 at its closing point, as Geomitry.SplitPolygonByPolygon marks it.
 * Returns the pieces added (0 or 1), or -1. */
static int clip_ring(out_t *o, const int *x, const int *y, const int *z, int n, const double *r, int cx, int cy) {
	if (n > 1 && x[0] == x[n - 1] && y[0] == y[n - 1]) n--;
	if (n < 3) return 0;
	vtx *a = malloc(n * sizeof(vtx)), *b = NULL, *t;
	int m = n, start = o->x.n;
	for (int i = 0; i < n; i++) a[i] = (vtx){x[i], y[i], z ? z[i] : 0, 0};
	for (int s = 0; s < 4 && m; s++)
		b = realloc(b, (2 * m + 1) * sizeof(vtx)), m = sh_pass(a, m, b, s & 1, r[s], s > 1), t = a, a = b, b = t;
	int k = 0; /* rounding and dropping repeated points */
	for (int i = 0; i < m; i++) {
		a[i].x = round(a[i].x), a[i].y = round(a[i].y);
		if (!k || a[i].x != a[k - 1].x || a[i].y != a[k - 1].y) a[k++] = a[i];
	}
	while (k > 1 && a[0].x == a[k - 1].x && a[0].y == a[k - 1].y) k--;
	double area = 0; /* twice the area, from offsets to a[0] to stay exact */
	for (int i = 1; i + 1 < k; i++) area += (a[i].x - a[0].x) * (a[i + 1].y - a[0].y) - (a[i + 1].x - a[0].x) * (a[i].y - a[0].y);
	int res = 0;
	if (k >= 3 && area != 0) {
		for (int i = 0; i < k; i++) {
			vtx *p = &a[(i + k - 1) % k], *c = &a[i], *nx = &a[(i + 1) % k];
			int before = on_side(p, c, r), after = on_side(c, nx, r);
			pt(o, c->x, c->y, after && !before ? 2 : before && !after ? 3 : c->added ? 0 : c->z);
		}
		pt(o, a[0].x, a[0].y, o->z.v[start]);
		res = end_piece(o, start, 4, cx, cy);
		if (fabs(area) / 2 == (r[2] - r[0]) * (r[3] - r[1])) res = -1, o->z.v[start] = 2, o->z.v[o->z.n - 1] = 3;
	}
	free(a), free(b);
	return res;
}

/* ---- division of a task into its block grid ---- */
static void cells(const div_in_t *in, out_t *o, int ring) {
	long long W = in->right - in->left, H = in->top - in->bottom;
	for (int f = 0, p = 0; f < in->num; p += in->idx[f++]) {
		int n = in->idx[f], got = 0, mnx = INT_MAX, mny = INT_MAX, mxx = INT_MIN, mxy = INT_MIN;
		for (int i = p; i < p + n; i++) {
			if (in->x[i] < mnx) mnx = in->x[i];
			if (in->x[i] > mxx) mxx = in->x[i];
			if (in->y[i] < mny) mny = in->y[i];
			if (in->y[i] > mxy) mxy = in->y[i];
		}
		if (n && in->nx > 0 && in->ny > 0 && W > 0 && H > 0) {
			long long c0 = (mnx - in->left) * (long long)in->nx / W, c1 = (mxx - in->left) * (long long)in->nx / W;
			long long r0 = (mny - in->bottom) * (long long)in->ny / H, r1 = (mxy - in->bottom) * (long long)in->ny / H;
			for (long long cx = c0 < 0 ? 0 : c0; cx <= c1 && cx < in->nx; cx++)
				for (long long cy = r0 < 0 ? 0 : r0; cy <= r1 && cy < in->ny; cy++) {
					double r[4] = {in->left + W * cx / in->nx, in->bottom + H * cy / in->ny,
					               in->left + W * (cx + 1) / in->nx, in->bottom + H * (cy + 1) / in->ny};
					got += ring ? clip_ring(o, in->x + p, in->y + p, in->z + p, n, r, cx, cy) != 0
					            : clip_line(o, in->x + p, in->y + p, n, r, cx, cy);
				}
		}
		put(&o->per, got);
	}
}
static void in_init(div_in_t *d, int *x, int *y, int *z, int *idx, int pt_num, int num) {
	d->x = dup(x, pt_num), d->y = dup(y, pt_num), d->idx = dup(idx, num), d->pt_num = pt_num, d->num = num;
	if (z) d->z = dup(z, pt_num);
}
void division_in_init(div_in_t *d, int *x, int *y, int *idx, int pt_num, int num) { in_init(d, x, y, NULL, idx, pt_num, num); }
void polygon_division_in_init(div_in_t *d, int *x, int *y, int *z, int *idx, int pt_num, int num) { in_init(d, x, y, z, idx, pt_num, num); }
void division_in_free(div_in_t *d) { free(d->x), free(d->y), free(d->idx), d->x = d->y = d->idx = NULL; }
void polygon_division_in_free(div_in_t *d) { free(d->z), d->z = NULL, division_in_free(d); }

/* out structs get their arrays, sized to the result, from the algorithm, so init only clears them */
void division_out_init(div_out_t *o, int a, int b, int c) { memset(o, 0, sizeof *o); }
void polygon_division_out_init(pdiv_out_t *o, int a, int b, int c) { memset(o, 0, sizeof *o); }
void division_out_free(div_out_t *o) { free(o->x), free(o->y), free(o->idx), free(o->per), free(o->tx), free(o->ty), memset(o, 0, sizeof *o); }
void polygon_division_out_free(pdiv_out_t *o) {
	free(o->x), free(o->y), free(o->z), free(o->idx), free(o->per), free(o->tx), free(o->ty), memset(o, 0, sizeof *o);
}
void algebra_polyline_intersec_java(div_in_t *in, div_out_t *d) {
	out_t o = {0};
	cells(in, &o, 0);
	division_out_free(d), free(o.z.v);
	*d = (div_out_t){o.x.v, o.y.v, o.idx.v, o.per.v, o.tx.v, o.ty.v, o.x.n, o.idx.n, o.per.n};
}
void algebra_polygon_intersec_java(div_in_t *in, pdiv_out_t *d) {
	out_t o = {0};
	cells(in, &o, 1);
	polygon_division_out_free(d);
	*d = (pdiv_out_t){o.x.v, o.y.v, o.z.v, o.idx.v, o.per.v, o.tx.v, o.ty.v, o.x.n, o.idx.n, o.per.n};
}
#define CP(d, s, n) if ((d) && (n) > 0) memcpy(d, s, (n) * sizeof(int))
void get_division_out_value(div_out_t *o, int *x, int *y, int *idx, int *tx, int *ty, int *per) {
	CP(x, o->x, o->pt_num); CP(y, o->y, o->pt_num); CP(idx, o->idx, o->num);
	CP(tx, o->tx, o->num); CP(ty, o->ty, o->num); CP(per, o->per, o->per_num);
}
void get_polygon_division_out_value(pdiv_out_t *o, int *x, int *y, int *z, int *idx, int *tx, int *ty, int *per) {
	CP(x, o->x, o->pt_num); CP(y, o->y, o->pt_num); CP(z, o->z, o->pt_num); CP(idx, o->idx, o->num);
	CP(tx, o->tx, o->num); CP(ty, o->ty, o->num); CP(per, o->per, o->per_num);
}

/* ---- reduction ----
 * permit: Douglas-Peucker tolerance; then, walking the kept points, a point b between the last kept a and the next c
 * goes when its angle abc is under min_angle (spike; for polygons only with a side under sd_len) or over max_angle
 * (degrees), when it is nearer than length to a, nearer than height to line ac, or (polygons) when triangle abc is
 * smaller than area. End points stay; a line keeps 2 points, a ring 3 corners, else it is returned unchanged. */
static void dp(const int *x, const int *y, char *keep, int n, double tol) {
	int *st = malloc(2 * n * sizeof(int)), sp = 0;
	st[sp++] = 0, st[sp++] = n - 1;
	while (sp) {
		int j = st[--sp], i = st[--sp], k = -1;
		double dx = x[j] - x[i], dy = y[j] - y[i], L = hypot(dx, dy), best = -1;
		for (int m = i + 1; m < j; m++) {
			double d = L ? fabs(dx * (y[m] - y[i]) - dy * (x[m] - x[i])) / L : hypot(x[m] - x[i], y[m] - y[i]);
			if (d > best) best = d, k = m;
		}
		if (k >= 0 && best > tol) keep[k] = 1, st[sp++] = i, st[sp++] = k, st[sp++] = k, st[sp++] = j;
	}
	free(st);
}
static int drop(const int *x, const int *y, int a, int b, int c, const param_t *p, int ring) {
	double ax = x[a] - x[b], ay = y[a] - y[b], cx = x[c] - x[b], cy = y[c] - y[b], ab = hypot(ax, ay), bc = hypot(cx, cy);
	if (ab == 0 || bc == 0) return 1;
	double ac = hypot(x[c] - x[a], y[c] - y[a]), cr = fabs(ax * cy - ay * cx);
	double ang = acos(fmax(-1, fmin(1, (ax * cx + ay * cy) / (ab * bc)))) * 180 / M_PI, h = ac ? cr / ac : ab;
	return ang > p->max_angle || (ang < p->min_angle && (!ring || fmin(ab, bc) < p->sd_len)) || ab < p->length
	       || h < p->height || (ring && cr / 2 < p->area);
}
static void reduce(const int *x, const int *y, int n, const param_t *p, int ring, char *keep) {
	memset(keep, 0, n);
	keep[0] = keep[n - 1] = 1;
	dp(x, y, keep, n, p->permit);
	int a = 0, kept = 1;
	for (int b = 1; b < n - 1; b++) {
		if (!keep[b]) continue;
		int c = b + 1;
		while (!keep[c]) c++;
		if (drop(x, y, a, b, c, p, ring)) keep[b] = 0;
		else a = b, kept++;
	}
	if (kept + 1 < (ring ? 4 : 2)) memset(keep, 1, n);
}
static void red_in_init(red_t *r, int *x, int *y, int *z, int *idx, int pt_num, int num) {
	r->x = dup(x, pt_num), r->y = dup(y, pt_num), r->idx = dup(idx, num), r->pt_num = pt_num, r->num = num;
	if (z) r->z = dup(z, pt_num);
}
static void red_free(red_t *r, int ring) {
	free(r->x), free(r->y), free(r->idx), r->x = r->y = r->idx = NULL;
	if (ring) free(r->z), r->z = NULL;
}
static void red_run(red_t *in, red_t *out, const param_t *p, int ring) {
	buf x = {0}, y = {0}, z = {0}, idx = {0};
	for (int f = 0, o = 0; f < in->num; o += in->idx[f++]) {
		int n = in->idx[f], k = 0;
		char *keep = malloc(n + 1);
		if (n > 2) reduce(in->x + o, in->y + o, n, p, ring, keep);
		else memset(keep, 1, n);
		for (int i = 0; i < n; i++)
			if (keep[i]) put(&x, in->x[o + i]), put(&y, in->y[o + i]), put(&z, ring ? in->z[o + i] : 0), k++;
		put(&idx, k), free(keep);
	}
	red_free(out, ring); /* a line's struct has no z field */
	out->pt_num = x.n, out->num = idx.n, out->idx = idx.v, out->x = x.v, out->y = y.v;
	if (ring) out->z = z.v;
	else free(z.v);
}
void line_reduce_in_init(red_t *r, int *x, int *y, int *idx, int pt_num, int num) { red_in_init(r, x, y, NULL, idx, pt_num, num); }
void line_reduce_in_free(red_t *r) { red_free(r, 0); }
void line_reduce_out_init(red_t *r, int a, int b) { memset(r, 0, offsetof(red_t, z)); }
void line_reduce_out_free(red_t *r) { red_free(r, 0); }
int algebra_line_reduce_java(red_t *in, red_t *out, param_t *p) {
	param_t q = *p;
	q.area = q.sd_len = 0;
	red_run(in, out, &q, 0);
	return 0;
}
void get_line_reduce_out_value(red_t *r, int *x, int *y, int *idx) { CP(x, r->x, r->pt_num); CP(y, r->y, r->pt_num); CP(idx, r->idx, r->num); }
void polygon_reduce_in_init(red_t *r, int *x, int *y, int *z, int *idx, int pt_num, int num) { red_in_init(r, x, y, z, idx, pt_num, num); }
void polygon_reduce_in_free(red_t *r) { red_free(r, 1); }
void polygon_reduce_out_init(red_t *r, int a, int b) { memset(r, 0, sizeof *r); }
void polygon_reduce_out_free(red_t *r) { red_free(r, 1); }
int algebra_polygon_reduce_java(red_t *in, red_t *out, param_t *p) { red_run(in, out, p, 1); return 0; }
void get_polygon_reduce_out_value(red_t *r, int *x, int *y, int *z, int *idx) {
	CP(x, r->x, r->pt_num); CP(y, r->y, r->pt_num); CP(z, r->z, r->pt_num); CP(idx, r->idx, r->num);
}

/* ---- polygon sets of T6: repair of problem rings, split lines into convex pieces ---- */
void com_polygons_java_init(pjava_t *p) { memset(p, 0, sizeof *p); }
void com_polygons_java_init_value(pjava_t *p, int *x, int *y, int *z, int *idx, int pt_num, int num) {
	*p = (pjava_t){dup(x, pt_num), dup(y, pt_num), dup(z, pt_num), dup(idx, num), pt_num, num, pt_num, num};
}
void com_polygons_java_free(pjava_t *p) { free(p->x), free(p->y), free(p->z), free(p->idx), memset(p, 0, sizeof *p); }
void get_polygons_java_value(pjava_t *p, int *x, int *y, int *z, int *idx) {
	CP(x, p->x, p->pt_num); CP(y, p->y, p->pt_num); CP(z, p->z, p->pt_num); CP(idx, p->idx, p->num);
}
/* exact integer tests on the points a, b, c of one ring: the side of c from a->b (1 left, -1 right, 0 on the line) */
static int turn(const int *x, const int *y, int a, int b, int c) {
	__int128 v = (__int128)((long long)x[b] - x[a]) * ((long long)y[c] - y[a]) - (__int128)((long long)y[b] - y[a]) * ((long long)x[c] - x[a]);
	return (v > 0) - (v < 0);
}
static int same(const int *x, const int *y, int a, int b) { return x[a] == x[b] && y[a] == y[b]; }
/* c on segment ab: 1 at one of its ends, 2 inside it, else 0 */
static int on_seg(const int *x, const int *y, int c, int a, int b) {
	if (turn(x, y, a, b, c) || x[c] < fmin(x[a], x[b]) || x[c] > fmax(x[a], x[b]) || y[c] < fmin(y[a], y[b]) || y[c] > fmax(y[a], y[b])) return 0;
	return same(x, y, c, a) || same(x, y, c, b) ? 1 : 2;
}
static __int128 area2(const int *x, const int *y, const int *r, int k) { /* twice the signed area of ring r */
	__int128 s = 0;
	for (int i = 0; i < k; i++) s += (__int128)x[r[i]] * y[r[(i + 1) % k]] - (__int128)x[r[(i + 1) % k]] * y[r[i]];
	return s;
}
/* the indices of a ring of n points in r, without its closing point and repeated neighbours; returns their count */
static int ring_idx(const int *x, const int *y, int n, int *r) {
	int k = 0;
	for (int i = 0; i < n; i++) if (!k || !same(x, y, i, r[k - 1])) r[k++] = i;
	while (k > 1 && same(x, y, r[0], r[k - 1])) k--;
	return k;
}
/* simple: no two edges meet, but neighbours at their common point, without folding back */
static int is_simple(const int *x, const int *y, const int *r, int k) {
	if (k < 3) return 0;
	for (int i = 0; i < k; i++)
		for (int j = i + 1; j < k; j++) {
			int a = r[i], b = r[(i + 1) % k], c = r[j], d = r[(j + 1) % k];
			if (j == i + 1 || (i == 0 && j == k - 1)) {
				int v = j == i + 1 ? b : a, p = j == i + 1 ? a : b, q = j == i + 1 ? d : c;
				if (on_seg(x, y, q, v, p) || on_seg(x, y, p, v, q)) return 0;
			} else {
				int o1 = turn(x, y, a, b, c), o2 = turn(x, y, a, b, d), o3 = turn(x, y, c, d, a), o4 = turn(x, y, c, d, b);
				if ((o1 * o2 < 0 && o3 * o4 < 0) || on_seg(x, y, c, a, b) || on_seg(x, y, d, a, b) || on_seg(x, y, a, c, d)
						|| on_seg(x, y, b, c, d)) return 0;
			}
		}
	return 1;
}
/* "problem polygon": a ring that is not simple gets the points of the ring lying inside an edge added to that edge
 * (so a zero-width join runs over the same points both ways), then is cut at each point it comes back to; the
 * pieces with an area are added to o, closed. Returns their number, or 0 (nothing added) for a simple ring, for no
 * piece left, or where a piece turns the other way (a hole, which a piece of its own can't show). */
static int repair(const int *x, const int *y, const int *z, int n, out_t *o) {
	int *r = malloc((n + 1) * sizeof(int)), k = ring_idx(x, y, n, r), sp = 0, got = 0;
	__int128 total = area2(x, y, r, k);
	if (k < 3 || total == 0 || is_simple(x, y, r, k)) return free(r), 0;
	buf w = {0}, pcs = {0}, len = {0};
	for (int i = 0; i < k; i++) { /* the walk, each edge with the points inside it in their order along it */
		int a = r[i], b = r[(i + 1) % k], from = w.n + 1;
		put(&w, a);
		for (int j = 0; j < k; j++) {
			if (on_seg(x, y, r[j], a, b) != 2) continue;
			int m = w.n;
			put(&w, r[j]);
			for (; m > from && llabs((long long)x[w.v[m - 1]] - x[a]) + llabs((long long)y[w.v[m - 1]] - y[a])
					> llabs((long long)x[r[j]] - x[a]) + llabs((long long)y[r[j]] - y[a]); m--) w.v[m] = w.v[m - 1];
			w.v[m] = r[j];
		}
	}
	int *st = malloc(w.n * sizeof(int)), hole = 0;
	for (int i = 0; i <= w.n; i++) {
		int j = sp;
		if (i < w.n) while (j-- > 0 && !same(x, y, st[j], w.v[i]));
		else j = 0;
		if (j < 0) { st[sp++] = w.v[i]; continue; }
		__int128 s = area2(x, y, st + j, sp - j);
		if (sp - j >= 3 && s != 0) {
			hole |= (s > 0) != (total > 0);
			for (int m = j; m < sp; m++) put(&pcs, st[m]);
			put(&len, sp - j);
		}
		sp = j + 1;
	}
	if (!hole)
		for (int f = 0, at = 0; f < len.n; at += len.v[f++], got++) {
			for (int m = 0, c; m <= len.v[f]; m++) c = pcs.v[at + m % len.v[f]], pt(o, x[c], y[c], z[c]);
			put(&o->idx, len.v[f] + 1);
		}
	free(r), free(w.v), free(st), free(pcs.v), free(len.v);
	return got;
}
void error_polygons_process(pjava_t *src, pjava_t *dst, int *div_num) {
	out_t o = {0};
	for (int f = 0, at = 0; f < src->num; at += src->idx[f++]) {
		div_num[f] = repair(src->x + at, src->y + at, src->z + at, src->idx[f], &o);
		if (div_num[f]) continue;
		for (int i = at; i < at + src->idx[f]; i++) pt(&o, src->x[i], src->y[i], src->z[i]);
		put(&o.idx, src->idx[f]), div_num[f] = 1;
	}
	com_polygons_java_free(dst);
	*dst = (pjava_t){o.x.v, o.y.v, o.z.v, o.idx.v, o.x.n, o.idx.n, o.x.n, o.idx.n};
}
/* ring c of n points convex, turning dir (or going straight) at each: 1, else 0 */
static int convex(const int *x, const int *y, const int *c, int n, int dir) {
	for (int i = 0; i < n; i++)
		if (turn(x, y, c[(i + n - 1) % n], c[i], c[(i + 1) % n]) == -dir) return 0;
	return 1;
}
/* the split lines of one ring of n points, as pairs of its point indices, added to b: none for a convex ring or one
 * that is not simple. Its corners c (points where it turns) are cut into triangles by ear clipping, then each diagonal
 * goes whose two sides together are convex (Hertel-Mehlhorn); the rest cut the ring into convex pieces. */
static void convex_lines(const int *x, const int *y, int n, buf *b) {
	int *r = malloc((n + 1) * sizeof(int)), k = ring_idx(x, y, n, r), m = k, v = 0, t = 0;
	if (!is_simple(x, y, r, k)) { free(r); return; }
	int *P = malloc(k * sizeof(int)), *N = malloc(k * sizeof(int)), *tri = malloc(3 * k * sizeof(int)), *up = malloc(k * sizeof(int));
	int **pc = calloc(k, sizeof(int *)), *pn = malloc(k * sizeof(int)), *c = malloc(k * sizeof(int));
	for (int i = 0; i < k; i++) P[i] = (i + k - 1) % k, N[i] = (i + 1) % k;
	for (int ok = 0; m > 3 && ok < m;) /* corners only */
		if (turn(x, y, r[P[v]], r[v], r[N[v]])) ok++, v = N[v];
		else N[P[v]] = N[v], P[N[v]] = P[v], v = P[v], m--, ok = 0;
	for (int i = 0, w = v; i < m; i++, w = N[w]) c[i] = r[w];
	__int128 s = area2(x, y, c, m);
	int dir = (s > 0) - (s < 0);
	if (dir && !convex(x, y, c, m, dir)) {
		for (int left = m, miss = 0; left > 3 && miss <= left;) { /* ear clipping: ear i leaves the diagonal of tri i */
			int p = P[v], q = N[v], ear = turn(x, y, r[p], r[v], r[q]) == dir;
			for (int w = N[q]; ear && w != p; w = N[w])
				ear = turn(x, y, r[p], r[v], r[w]) == -dir || turn(x, y, r[v], r[q], r[w]) == -dir || turn(x, y, r[q], r[p], r[w]) == -dir;
			if (!ear) { v = q, miss++; continue; }
			tri[3 * t] = r[p], tri[3 * t + 1] = r[v], tri[3 * t + 2] = r[q], t++;
			N[p] = q, P[q] = p, v = p, left--, miss = 0;
		}
		if (t == m - 3) {
			tri[3 * t] = r[P[v]], tri[3 * t + 1] = r[v], tri[3 * t + 2] = r[N[v]], t++;
			for (int i = 0; i < t; i++) up[i] = i, pc[i] = dup(tri + 3 * i, 3), pn[i] = 3;
			for (int i = 0; i + 1 < t; i++) {
				int p = tri[3 * i], q = tri[3 * i + 2], j = i + 1, a = i, e = 0, f = 0;
				while ((tri[3 * j] != p && tri[3 * j + 1] != p && tri[3 * j + 2] != p) || (tri[3 * j] != q && tri[3 * j + 1] != q && tri[3 * j + 2] != q)) j++;
				while (up[a] != a) a = up[a];
				while (up[j] != j) j = up[j];
				int *A = pc[a], *B = pc[j], na = pn[a], nb = pn[j], *M = malloc((na + nb) * sizeof(int)), nm = 0;
				while (!((A[e] == p && A[(e + 1) % na] == q) || (A[e] == q && A[(e + 1) % na] == p))) e++;
				while (B[f] != A[(e + 1) % na]) f++;
				for (int i2 = 1; i2 <= na; i2++) M[nm++] = A[(e + i2) % na];
				for (int i2 = 2; i2 < nb; i2++) M[nm++] = B[(f + i2) % nb];
				if (convex(x, y, M, nm, dir)) free(A), free(B), pc[j] = NULL, pc[a] = M, pn[a] = nm, up[j] = a;
				else free(M), put(b, p), put(b, q);
			}
		}
	}
	for (int i = 0; i < k; i++) free(pc[i]);
	free(r), free(P), free(N), free(tri), free(up), free(pc), free(pn), free(c);
}
void com_split_lines_init(split_t *s) { memset(s, 0, sizeof *s); }
void com_split_lines_free(split_t *s) { free(s->lines), free(s->idx), memset(s, 0, sizeof *s); }
void polygons_to_convex(pjava_t *p, split_t *s) {
	buf lines = {0};
	com_split_lines_free(s);
	s->idx = calloc(p->num + 1, sizeof(int)), s->num = s->num_cap = p->num;
	for (int f = 0, at = 0; f < p->num; at += p->idx[f++]) {
		int before = lines.n;
		convex_lines(p->x + at, p->y + at, p->idx[f], &lines);
		s->idx[f] = lines.n - before;
	}
	s->lines = lines.v, s->line_num = s->lines_cap = lines.n;
}
void get_split_lines_value(split_t *s, int *lines, int *idx) { CP(lines, s->lines, s->line_num); CP(idx, s->idx, s->num); }

/* ---- single polygons and polylines (same layout), polygon lists ---- */
void com_polygon_init(polygon_t *p) { memset(p, 0, sizeof *p); }
void com_polygon_free(polygon_t *p) { free(p->geom.points), memset(p, 0, sizeof *p); }
void com_polygon_add_points_z(polygon_t *p, int *x, int *y, int *z, int n, int xc, int yc) {
	geom_t *g = &p->geom;
	g->points = realloc(g->points, (g->count + n + 1) * sizeof(point_t)), g->capacity = g->count + n;
	for (int i = 0; i < n; i++) g->points[g->count++] = (point_t){x[i], y[i], z ? z[i] : 0};
}
int com_polygon_num(polygon_t *p) { return p->geom.count - 1; } /* Java adds the closing point back */
void com_polygon_at_points_z(polygon_t *p, int *x, int *y, int *z, int n, int xc, int yc) {
	for (int i = 0; i < n && i < p->geom.count; i++)
		x[i] = p->geom.points[i].x, y[i] = p->geom.points[i].y, z[i] = p->geom.points[i].z;
}
void com_polyline_init(polygon_t *p) { com_polygon_init(p); }
void com_polyline_free(polygon_t *p) { com_polygon_free(p); }
void com_polyline_add_points(polygon_t *p, int *x, int *y, int n, int c) { com_polygon_add_points_z(p, x, y, NULL, n, c, c); }
void com_polygons_init(polygons_t *s) { memset(s, 0, sizeof *s); }
int com_polygons_num(polygons_t *s) { return s->num; }
polygon_t *com_polygons_at_pointer(polygons_t *s, int i) {
	node_t *n = s->header;
	while (n && i--) n = n->next;
	return n ? &n->polygon : NULL;
}
void com_polygons_free(polygons_t *s) {
	for (node_t *n = s->header, *m; n; n = m) m = n->next, free(n->polygon.geom.points), free(n);
	memset(s, 0, sizeof *s);
}
/* source polygon and rectangle (the bounding box of rect's points): 0 pieces in out, 1 source inside rect,
 * 2 rect inside source, 3 no overlap */
int algebra_polygon_and_rect_intersec(polygon_t *src, polygon_t *rect, polygons_t *out) {
	geom_t *g = &src->geom, *q = &rect->geom;
	double r[4] = {INFINITY, INFINITY, -INFINITY, -INFINITY}, b[4] = {INFINITY, INFINITY, -INFINITY, -INFINITY};
	for (int i = 0; i < q->count; i++)
		r[0] = fmin(r[0], q->points[i].x), r[1] = fmin(r[1], q->points[i].y),
		r[2] = fmax(r[2], q->points[i].x), r[3] = fmax(r[3], q->points[i].y);
	for (int i = 0; i < g->count; i++)
		b[0] = fmin(b[0], g->points[i].x), b[1] = fmin(b[1], g->points[i].y),
		b[2] = fmax(b[2], g->points[i].x), b[3] = fmax(b[3], g->points[i].y);
	if (g->count && b[0] >= r[0] && b[1] >= r[1] && b[2] <= r[2] && b[3] <= r[3]) return 1;
	int *v = malloc((3 * g->count + 1) * sizeof(int));
	for (int i = 0; i < g->count; i++)
		v[i] = g->points[i].x, v[g->count + i] = g->points[i].y, v[2 * g->count + i] = g->points[i].z;
	out_t o = {0};
	int res = clip_ring(&o, v, v + g->count, v + 2 * g->count, g->count, r, 0, 0);
	free(v);
	if (res > 0) {
		node_t *n = calloc(1, sizeof *n);
		n->polygon.geom = (geom_t){malloc(o.x.n * sizeof(point_t)), o.x.n, o.x.n};
		for (int i = 0; i < o.x.n; i++) n->polygon.geom.points[i] = (point_t){o.x.v[i], o.y.v[i], o.z.v[i]};
		if ((n->prev = out->trailer)) out->trailer->next = n;
		else out->header = n;
		out->trailer = n, out->num++;
	}
	free(o.x.v), free(o.y.v), free(o.z.v), free(o.idx.v), free(o.tx.v), free(o.ty.v);
	return res > 0 ? 0 : res < 0 ? 2 : 3;
}

/* ---- polyline lists (prefix as polygons_t); a polyline cut by a polygon, taken as the bounding box of its points
 * (the TMC tools pass block rectangles): 0 pieces in out, 1 line inside, 2 no overlap ---- */
void com_polylines_init(polygons_t *s) { com_polygons_init(s); }
void com_polylines_free(polygons_t *s) { com_polygons_free(s); }
int com_polylines_num(polygons_t *s) { return s->num; }
polygon_t *com_polylines_at_pointer(polygons_t *s, int i) { return com_polygons_at_pointer(s, i); }
int com_polyline_num(polygon_t *p) { return p->geom.count; }
void com_polyline_at_points(polygon_t *p, int *x, int *y, int n, int c) {
	for (int i = 0; i < n && i < p->geom.count; i++) x[i] = p->geom.points[i].x, y[i] = p->geom.points[i].y;
}
int split_polyline_by_polygon(polygon_t *l, polygon_t *poly, polygons_t *out) {
	geom_t *g = &l->geom, *q = &poly->geom;
	double r[4] = {INFINITY, INFINITY, -INFINITY, -INFINITY};
	for (int i = 0; i < q->count; i++)
		r[0] = fmin(r[0], q->points[i].x), r[1] = fmin(r[1], q->points[i].y),
		r[2] = fmax(r[2], q->points[i].x), r[3] = fmax(r[3], q->points[i].y);
	int *v = malloc((2 * g->count + 1) * sizeof(int)), in = 1;
	for (int i = 0; i < g->count; i++) {
		v[i] = g->points[i].x, v[g->count + i] = g->points[i].y;
		in &= v[i] >= r[0] && v[i] <= r[2] && v[g->count + i] >= r[1] && v[g->count + i] <= r[3];
	}
	out_t o = {0};
	int n = in ? 0 : clip_line(&o, v, v + g->count, g->count, r, 0, 0);
	for (int k = 0, at = 0; k < n; at += o.idx.v[k++]) {
		node_t *m = calloc(1, sizeof *m);
		m->polygon.geom = (geom_t){malloc(o.idx.v[k] * sizeof(point_t)), o.idx.v[k], o.idx.v[k]};
		for (int i = 0; i < o.idx.v[k]; i++) m->polygon.geom.points[i] = (point_t){o.x.v[at + i], o.y.v[at + i], 0};
		if ((m->prev = out->trailer)) out->trailer->next = m;
		else out->header = m;
		out->trailer = m, out->num++;
	}
	free(v), free(o.x.v), free(o.y.v), free(o.z.v), free(o.idx.v), free(o.tx.v), free(o.ty.v);
	return in ? 1 : n ? 0 : 2;
}

/* ---- electronic-eye geometry: metres on the plane tangent at the given point ---- */
static double kx(double y) { return MPU * cos(y / 9216000 * M_PI / 180); }
/* nearest segment of l to p: its index (-1 for an empty line), the foot and its position t on the segment */
static int nearest(point_t p, polygon_t *l, point_t *foot, double *t, double *dist) {
	point_t *v = l->geom.points;
	double k = kx(p.y), best = INFINITY;
	int seg = -1;
	for (int i = 0; i < l->geom.count; i++) {
		point_t a = v[i], b = v[i + 1 < l->geom.count ? i + 1 : i];
		double ax = (b.x - a.x) * k, ay = (b.y - a.y) * MPU, px = (p.x - a.x) * k, py = (p.y - a.y) * MPU, L = ax * ax + ay * ay;
		double s = L ? fmax(0, fmin(1, (px * ax + py * ay) / L)) : 0, d = hypot(px - s * ax, py - s * ay);
		if (d < best) best = d, seg = i, *t = s, *foot = s == 1 ? b : s == 0 ? a : (point_t){a.x + s * (b.x - a.x), a.y + s * (b.y - a.y), 0};
		if (i + 2 >= l->geom.count) break;
	}
	foot->z = 0, *dist = best;
	return seg;
}
double calc_point_to_polyline_apeakpt(point_t p, polygon_t *l, point_t *foot) {
	double t, d;
	return nearest(p, l, foot, &t, &d) < 0 ? -1 : d;
}
void calc_point_difference(point_t p, double metres, double *dx, double *dy) { *dx = metres / kx(p.y), *dy = metres / MPU; }
static double azimuth(point_t a, point_t b) { /* 0 north, 90 east, clockwise, like Geomitry.lineAngle */
	return fmod(atan2((b.x - a.x) * kx(a.y), (b.y - a.y) * MPU) * 180 / M_PI + 360, 360);
}
/* azimuth along the line (front) and against it (back) at p: 0 both hold, 1 only front (p at the first point),
 * 2 only back (p at the last point) */
int calc_point_at_polyline_angle(point_t p, polygon_t *l, double *front, double *back) {
	point_t f, *v = l->geom.points;
	double t, d;
	int k = nearest(p, l, &f, &t, &d), n = l->geom.count;
	if (k < 0 || n < 2) return *front = *back = 0, 0;
	if (t > 0 && t < 1) return *front = azimuth(v[k], v[k + 1]), *back = fmod(*front + 180, 360), 0;
	int j = t == 0 ? k : k + 1;
	*front = j + 1 < n ? azimuth(v[j], v[j + 1]) : fmod(azimuth(v[j], v[j - 1]) + 180, 360);
	*back = j > 0 ? azimuth(v[j], v[j - 1]) : fmod(*front + 180, 360);
	return j == 0 ? 1 : j == n - 1 ? 2 : 0;
}
/* the point metres along l from p (projected onto l), following the line's order; its end if l is shorter */
point_t get_point_at_polyline(polygon_t *l, point_t p, double metres) {
	point_t c, *v = l->geom.points;
	double t, d, k = kx(p.y);
	int i = nearest(p, l, &c, &t, &d);
	if (i < 0) return p;
	for (; i + 1 < l->geom.count; c = v[++i]) {
		double len = hypot((v[i + 1].x - c.x) * k, (v[i + 1].y - c.y) * MPU);
		if (len >= metres) return len ? (point_t){c.x + (v[i + 1].x - c.x) * metres / len, c.y + (v[i + 1].y - c.y) * metres / len, 0} : c;
		metres -= len;
	}
	return c;
}

/* ---- a polyline and a polygon ring (Geomitry.main only): 0 the line meets the border, 1 inside, 2 outside ---- */
static double orient(point_t a, point_t b, point_t c) { return (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x); }
int relation_polyline_and_polygon(polygon_t *l, polygon_t *poly) {
	geom_t *g = &l->geom, *q = &poly->geom;
	for (int i = 1; i < g->count; i++)
		for (int j = 1; j < q->count; j++) {
			point_t a = g->points[i - 1], b = g->points[i], c = q->points[j - 1], d = q->points[j];
			if (orient(a, b, c) * orient(a, b, d) <= 0 && orient(c, d, a) * orient(c, d, b) <= 0
					&& fmin(a.x, b.x) <= fmax(c.x, d.x) && fmin(c.x, d.x) <= fmax(a.x, b.x)
					&& fmin(a.y, b.y) <= fmax(c.y, d.y) && fmin(c.y, d.y) <= fmax(a.y, b.y)) return 0;
		}
	int in = 0;   /* no contact: the whole line lies on the side of its first point (ray casting) */
	for (int j = 1; g->count && j < q->count; j++) {
		point_t p = g->points[0], c = q->points[j - 1], d = q->points[j];
		if ((c.y > p.y) != (d.y > p.y) && p.x < c.x + (p.y - c.y) * (d.x - c.x) / (d.y - c.y)) in = !in;
	}
	return in ? 1 : 2;
}
